// Stand-in for the cocos2d engine: the base of every action. The director's loop steps it.
package org.cocos2d.a;

import org.cocos2d.f.h;

public abstract class Action {
	protected h target;
	protected final float duration;
	protected float elapsed;

	protected Action(float duration) {
		this.duration = duration;
	}

	public void start(h node) {
		target = node;
		elapsed = 0;
	}

	public void step(float dt) {
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
	}

	public boolean isDone() {
		return elapsed >= duration;
	}

	/** t runs from 0 to 1 over the duration. */
	protected void update(float t) {
	}
}
