// Stand-in for the cocos2d engine's scene (obfuscated name): the screen-sized root of a node tree.
package org.cocos2d.d;

public class c extends org.cocos2d.f.h {
	public c() {
		relativeAnchorPoint = false;
		setAnchorPoint(0.5f, 0.5f);
		setContentSize(org.cocos2d.f.c.e().winSize());
	}
}
