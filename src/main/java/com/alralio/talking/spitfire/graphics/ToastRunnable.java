package com.alralio.talking.spitfire.graphics;

import android.widget.Toast;

/**
 * Posted with runOnUiThread because a Toast must be shown from the UI thread.
 */
class ToastRunnable implements Runnable {
	final PhotoLayer owner;

	ToastRunnable(PhotoLayer owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Toast.makeText(owner.activity, "Already saved to the photo album",
				Toast.LENGTH_LONG).show();
	}
}
