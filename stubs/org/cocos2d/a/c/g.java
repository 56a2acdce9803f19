// Stand-in for the cocos2d engine (obfuscated name): fades out to transparent.
package org.cocos2d.a.c;

public class g extends org.cocos2d.a.Action {
	private g(float duration) {
		super(duration);
	}

	public static g d(float duration) {
		return new g(duration);
	}

	@Override
	protected void update(float t) {
		target.setOpacity((int) (255 * (1 - t)));
	}
}
