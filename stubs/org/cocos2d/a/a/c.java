// Stand-in for the cocos2d engine (obfuscated name): repeats an action forever.
package org.cocos2d.a.a;

import org.cocos2d.a.Action;
import org.cocos2d.f.h;

public class c extends Action {
	private final Action inner;

	private c(Action inner) {
		super(Float.MAX_VALUE);
		this.inner = inner;
	}

	public static c a(Action inner) {
		return new c(inner);
	}

	@Override
	public void start(h node) {
		super.start(node);
		inner.start(node);
	}

	@Override
	public void step(float dt) {
		inner.step(dt);
		if (inner.isDone()) {
			// The leftover time is not carried over, unlike cocos2d, which steps the restarted
			// action by the surplus.
			inner.start(target);
		}
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
