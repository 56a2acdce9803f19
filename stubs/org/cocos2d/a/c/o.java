// Stand-in for the cocos2d engine (obfuscated name): runs actions one after another.
package org.cocos2d.a.c;

import org.cocos2d.a.Action;

public class o extends Action {
	private final Action[] list;
	private int index;

	private o(Action[] list) {
		super(0);
		this.list = list;
	}

	public static o a(Action first, Action... rest) {
		Action[] list = new Action[rest.length + 1];
		list[0] = first;
		System.arraycopy(rest, 0, list, 1, rest.length);
		return new o(list);
	}

	@Override
	public void start(org.cocos2d.f.h node) {
		super.start(node);
		index = 0;
		list[0].start(node);
	}

	/** A finished action hands on at once, so a call after a delay runs in the delay's last step. */
	@Override
	public void step(float dt) {
		while (index < list.length) {
			list[index].step(dt);
			if (!list[index].isDone()) {
				return;
			}
			// The time left over when an action ends is dropped here, unlike cocos2d, whose
			// sequence splits one elapsed time across its actions.
			dt = 0;
			if (++index < list.length) {
				list[index].start(target);
			}
		}
	}

	@Override
	public boolean isDone() {
		return index >= list.length;
	}
}
