/*
 * Runnable posted by showVideoSavedToast, so it runs on the UI thread. It shows a long toast
 * naming GameConfig.storageDir.
 */
package com.alralio.talking.spitfire.main;

import android.widget.Toast;

import com.alralio.talking.spitfire.config.GameConfig;

/* shows where the video was saved */
class ShowSavedToastTask implements Runnable{
	final MainActivity activity;
	ShowSavedToastTask(MainActivity a){
		activity=a;
	}
	@Override
	public void run() {
		Toast.makeText(activity, "video save:" + GameConfig.storageDir, Toast.LENGTH_LONG).show();
	}
}
