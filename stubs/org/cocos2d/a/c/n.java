// Stand-in for the cocos2d engine (obfuscated name): scales to a factor.
package org.cocos2d.a.c;

public class n extends org.cocos2d.a.Action {
	private final float to;
	private float fromX, fromY;

	private n(float duration, float scale) {
		super(duration);
		to = scale;
	}

	public static n a(float duration, float scale) {
		return new n(duration, scale);
	}

	@Override
	public void start(org.cocos2d.f.h node) {
		super.start(node);
		fromX = node.getScaleX();
		fromY = node.getScaleY();
	}

	@Override
	protected void update(float t) {
		target.setScaleX(fromX + (to - fromX) * t);
		target.setScaleY(fromY + (to - fromY) * t);
	}
}
