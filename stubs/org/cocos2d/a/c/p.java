// Stand-in for the cocos2d engine (obfuscated name): runs two actions together.
package org.cocos2d.a.c;

import org.cocos2d.a.Action;

public class p extends Action {
	private final Action first, second;

	private p(Action first, Action second) {
		// Duration is 0 here; cocos2d's spawn takes the longer action's.
		super(0);
		this.first = first;
		this.second = second;
	}

	public static p a(Action first, Action second) {
		return new p(first, second);
	}

	@Override
	public void start(org.cocos2d.f.h node) {
		super.start(node);
		first.start(node);
		second.start(node);
	}

	@Override
	public void step(float dt) {
		if (!first.isDone()) {
			first.step(dt);
		}
		if (!second.isDone()) {
			second.step(dt);
		}
	}

	@Override
	public boolean isDone() {
		return first.isDone() && second.isDone();
	}
}
