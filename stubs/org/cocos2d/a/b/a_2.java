// Stand-in for the cocos2d engine (obfuscated name): calls a public no-argument method by name.
package org.cocos2d.a.b;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.a.Action;

public class a_2 extends Action {
	private final Object receiver;
	private final String selector;
	private boolean called;

	private a_2(Object receiver, String selector) {
		super(0);
		this.receiver = receiver;
		this.selector = selector;
	}

	public static a_2 a(Object receiver, String selector) {
		return new a_2(receiver, selector);
	}

	@Override
	public void start(org.cocos2d.f.h node) {
		super.start(node);
		called = false;
	}

	@Override
	protected void update(float t) {
		if (called) {
			return;
		}
		called = true;
		try {
			receiver.getClass().getMethod(selector).invoke(receiver);
		} catch (InvocationTargetException ex) {
			throw new RuntimeException(ex.getCause());
		} catch (ReflectiveOperationException ex) {
			throw new IllegalArgumentException(selector, ex);
		}
	}
}
