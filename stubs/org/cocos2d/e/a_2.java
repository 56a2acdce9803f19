// Stand-in for the cocos2d engine's menu (obfuscated name): a layer that finds the visible,
// enabled item under a touch in world space, selects it on down and activates it on up over it.
package org.cocos2d.e;

import java.util.List;

import android.view.MotionEvent;

import org.cocos2d.f.h;

public class a_2 extends org.cocos2d.d.b {
	private c selectedItem;

	public static a_2 a(c... items) {
		a_2 menu = new a_2();
		for (c item : items) {
			menu.addChild(item);
		}
		menu.a(true);
		return menu;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		for (h node = this; node != null; node = node.getParent()) {
			if (!node.getVisible()) {
				return false;
			}
		}
		selectedItem = itemAt(event);
		if (selectedItem == null) {
			return false;
		}
		selectedItem.a();
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		// Moves never change the selection here, unlike cocos2d, whose menu unselects the item the
		// touch left and selects the one now under it.
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		c item = selectedItem;
		selectedItem = null;
		if (item != null) {
			item.b();
			if (itemAt(event) == item) {
				item.c();
			}
		}
		return true;
	}

	private c itemAt(MotionEvent event) {
		org.cocos2d.k.d p = org.cocos2d.f.c.e().a(org.cocos2d.k.d.c(event.getX(), event.getY()));
		List<h> items = getChildren();
		for (int i = items.size() - 1; i >= 0; i--) {
			h node = items.get(i);
			if (node instanceof c && node.getVisible() && ((c) node).e_2) {
				org.cocos2d.k.d local = node.convertToNodeSpace(p.a, p.b);
				if (org.cocos2d.k.e.a(org.cocos2d.k.e.a(org.cocos2d.k.d.b(), node.getContentSize()), local)) {
					return (c) node;
				}
			}
		}
		return null;
	}
}
