// Stand-in for the cocos2d engine (obfuscated name): a rectangle, origin a and size b.
package org.cocos2d.k;

public class e {
	public d a;
	public f b;

	public static e a(float x, float y, float width, float height) {
		return a(d.c(x, y), f.a(width, height));
	}

	public static e a(d origin, f size) {
		e rect = new e();
		rect.a = d.c(origin.a, origin.b);
		rect.b = f.a(size.a, size.b);
		return rect;
	}

	/** Contains the point: the lower edges are inside, the upper edges outside. */
	public static boolean a(e rect, d point) {
		return point.a >= rect.a.a && point.a < rect.a.a + rect.b.a
				&& point.b >= rect.a.b && point.b < rect.a.b + rect.b.b;
	}
}
