/*
 * Runnable that shows MainActivity's progress dialog; showProgress posts it to the UI thread.
 */
package com.alralio.talking.spitfire.main;

/* helper for showing the progress dialog */
class ShowProgressTask implements Runnable{
	final MainActivity activity;
	ShowProgressTask(MainActivity a){
		activity=a;
	}
	@Override
	public void run() {
		activity.progressDialog.show();
	}
}
