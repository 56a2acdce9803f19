/*
 * Runnable that builds and shows the exit confirmation dialog from string and icon resources.
 * ExitConfirmListener goes on the positive button and ExitCancelListener on the negative one.
 * MainActivity posts it with runOnUiThread when Back is pressed.
 */
package com.alralio.talking.spitfire.main;

import android.app.AlertDialog;

import com.alralio.talking.spitfire.R;

/* helper for main exit dialogs  */
class ExitDialogTask implements Runnable{
	final MainActivity activity;
	ExitDialogTask(MainActivity a){
		activity=a;
	}
	@Override
	public void run() {
		new AlertDialog.Builder(activity)
		.setTitle(activity.getResources().getText(R.string.dialog_title))
		.setIcon(R.drawable.info)
		.setMessage(activity.getResources().getText(R.string.dialog_message))
		.setPositiveButton(activity.getResources().getText(R.string.dialog_positive), 
				new ExitConfirmListener(this))
				.setNegativeButton(activity.getResources().getText(R.string.dialog_negative),
						new ExitCancelListener(this))
						.create().show();
	}
}
