// Stand-in for the cocos2d engine (obfuscated name): a 2-D point.
package org.cocos2d.k;

public class d {
	public float a, b;

	d(float x, float y) {
		a = x;
		b = y;
	}

	public static d b() {
		return new d(0, 0);
	}

	public static d c(float x, float y) {
		return new d(x, y);
	}

	public static d b(d p, d q) {
		return new d(p.a + q.a, p.b + q.b);
	}

	public static d c(d p, d q) {
		return new d(p.a - q.a, p.b - q.b);
	}

	public void b(float x, float y) {
		a = x;
		b = y;
	}
}
