// Stand-in for the cocos2d engine (obfuscated name): moves by an offset.
package org.cocos2d.a.c;

import org.cocos2d.k.d;

public class j extends org.cocos2d.a.Action {
	private final d delta;
	private d from;

	private j(float duration, d delta) {
		super(duration);
		this.delta = delta;
	}

	public static j a(float duration, d delta) {
		return new j(duration, delta);
	}

	/** The same move backwards. */
	public j f() {
		return new j(duration, d.c(-delta.a, -delta.b));
	}

	@Override
	public void start(org.cocos2d.f.h node) {
		super.start(node);
		from = node.getPosition();
	}

	@Override
	protected void update(float t) {
		target.setPosition(from.a + delta.a * t, from.b + delta.b * t);
	}
}
