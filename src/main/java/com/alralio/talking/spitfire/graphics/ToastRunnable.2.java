package com.alralio.talking.spitfire.graphics;

import com.alralio.talking.spitfire.main.RateDialog;

/**
 * Posted to the UI thread to open the rate dialog.
 */
class ToastRunnable implements Runnable {

	final MenuLayer menuLayer;

	@Override
	public void run() {
		(new RateDialog(org.cocos2d.f.c.e().b())).show();
	}

	ToastRunnable(MenuLayer menuLayer) {
		this.menuLayer = menuLayer;
	}
}
