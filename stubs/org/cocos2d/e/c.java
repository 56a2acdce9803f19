// Stand-in for the cocos2d engine's menu item (obfuscated name): selected a(), unselected b(),
// activated c(); e_2 is its enabled switch.
package org.cocos2d.e;

public class c extends org.cocos2d.f.h {
	public boolean e_2 = true;

	public c() {
		setAnchorPoint(0.5f, 0.5f);
	}

	public void a() {
	}

	public void b() {
	}

	public void c() {
	}
}
