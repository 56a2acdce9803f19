// Stand-in for the cocos2d engine (obfuscated name): fades to an opacity.
package org.cocos2d.a.c;

public class h extends org.cocos2d.a.Action {
	private final int to;
	private int from;

	private h(float duration, int to) {
		super(duration);
		this.to = to;
	}

	public static h a(float duration, int opacity) {
		return new h(duration, opacity);
	}

	@Override
	public void start(org.cocos2d.f.h node) {
		super.start(node);
		from = node.getOpacity();
	}

	@Override
	protected void update(float t) {
		target.setOpacity((int) (from + (to - from) * t));
	}
}
