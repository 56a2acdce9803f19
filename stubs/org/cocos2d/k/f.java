// Stand-in for the cocos2d engine (obfuscated name): a size.
package org.cocos2d.k;

public class f {
	public float a, b;

	public static f a(float width, float height) {
		f size = new f();
		size.a = width;
		size.b = height;
		return size;
	}
}
