/*
 * Positive-button handler for the exit dialog. It unregisters the ad receiver, calls i() on
 * org.cocos2d.f.c.e(), finishes MainActivity and then ends the whole process with System.exit.
 */
package com.alralio.talking.spitfire.main;

import android.content.DialogInterface;

/* click listeners for exit dialogs */
class ExitConfirmListener implements DialogInterface.OnClickListener {
	final ExitDialogTask dialogTask;
	ExitConfirmListener(ExitDialogTask d){
		dialogTask=d;
	}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialogTask.activity.unregisterReceiver(dialogTask.activity.adReceiver);
        // destroy cocos engine
		org.cocos2d.f.c.e().i();
       
        dialogTask.activity.finish();
       
        // exit app
        System.exit(0);
    }
}
