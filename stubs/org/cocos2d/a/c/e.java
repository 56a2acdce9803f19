// Stand-in for the cocos2d engine (obfuscated name): waits.
package org.cocos2d.a.c;

public class e extends org.cocos2d.a.Action {
	private e(float duration) {
		super(duration);
	}

	public static e d(float duration) {
		return new e(duration);
	}
}
