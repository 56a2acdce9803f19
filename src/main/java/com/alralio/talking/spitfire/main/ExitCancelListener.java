/*
 * Negative-button handler for the exit dialog from ExitDialogTask; choosing it leaves the activity
 * running.
 */
package com.alralio.talking.spitfire.main;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
	final ExitDialogTask dialogTask;
	ExitCancelListener(ExitDialogTask d){
		dialogTask=d;
	}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel dialog
        dialog.dismiss();
    }
}
