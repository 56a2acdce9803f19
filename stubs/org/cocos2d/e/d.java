// Stand-in for the cocos2d engine's image menu item (obfuscated name): sized as its normal image;
// activation calls the target's selector(Object) by name.
package org.cocos2d.e;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.f.h;

public class d extends c {
	private final h normalImage;
	private final Object target;
	private final String selector;

	protected d(h normal, h selected, h disabled, h target, String selector) {
		// The selected and disabled images are dropped, so the shown image never changes, unlike
		// cocos2d's image item, which shows them while selected or disabled.
		normalImage = normal;
		this.target = target;
		this.selector = selector;
		setContentSize(normal.getContentSize());
	}

	public h getNormalImage() {
		return normalImage;
	}

	@Override
	public void c() {
		if (!e_2) {
			return;
		}
		try {
			target.getClass().getMethod(selector, Object.class).invoke(target, this);
		} catch (InvocationTargetException ex) {
			throw new RuntimeException(ex.getCause());
		} catch (ReflectiveOperationException ex) {
			throw new IllegalArgumentException(selector, ex);
		}
	}

	@Override
	public String toString() {
		return selector;
	}
}
