package com.alralio.talking.spitfire.graphics;

import android.widget.Toast;

import com.alralio.talking.spitfire.main.RateDialog;

/**
 * Posted with runOnUiThread because a Toast must be shown from the UI thread. From MenuLayer it
 * opens the rate dialog; from PhotoLayer it shows the saved toast.
 */
class ToastRunnable implements Runnable {
	final MenuLayer menuLayer;
	final PhotoLayer owner;

	ToastRunnable(MenuLayer menuLayer) {
		this.menuLayer = menuLayer;
		this.owner = null;
	}

	ToastRunnable(PhotoLayer owner) {
		this.owner = owner;
		this.menuLayer = null;
	}

	@Override
	public void run() {
		if (owner == null) {
			(new RateDialog(org.cocos2d.f.c.e().b())).show();
			return;
		}
		Toast.makeText(owner.activity, "Already saved to the photo album",
				Toast.LENGTH_LONG).show();
	}
}
