// Stand-in for the cocos2d engine's layer (obfuscated name): a screen-sized node that takes
// touches from the dispatcher while its touch switch is on.
package org.cocos2d.d;

import android.view.MotionEvent;

public class b extends org.cocos2d.f.h {
	private boolean touchEnabled;

	public b() {
		relativeAnchorPoint = false;
		setAnchorPoint(0.5f, 0.5f);
		setContentSize(org.cocos2d.f.c.e().winSize());
	}

	public void a(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setActive(boolean active) {
		a(active);
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}
}
