// Stand-in for the cocos2d engine (obfuscated name): rotates by an angle.
package org.cocos2d.a.c;

public class l extends org.cocos2d.a.Action {
	private final float angle;
	private float from;

	private l(float duration, float angle) {
		super(duration);
		this.angle = angle;
	}

	public static l a(float duration, float angle) {
		return new l(duration, angle);
	}

	@Override
	public void start(org.cocos2d.f.h node) {
		super.start(node);
		from = node.getRotation();
	}

	@Override
	protected void update(float t) {
		target.setRotation(from + angle * t);
	}
}
