// Stand-in for the cocos2d engine (obfuscated name): fades in to full opacity.
package org.cocos2d.a.c;

public class f extends org.cocos2d.a.Action {
	private f(float duration) {
		super(duration);
	}

	public static f d(float duration) {
		return new f(duration);
	}

	@Override
	protected void update(float t) {
		target.setOpacity((int) (255 * t));
	}
}
