/*
 * Shares the owning RateDialog's message as plain text through the system chooser, then dismisses
 * the dialog. It reads the dialog's message and activity fields directly, so it depends on both
 * being set.
 */
package com.alralio.talking.spitfire.main;

import android.content.Intent;
import android.view.View;

import com.alralio.talking.spitfire.R;

// shares the rate dialog's message as text
class ShareClickListener implements View.OnClickListener {
	final RateDialog dialog;
	ShareClickListener(RateDialog d){
		dialog=d;
	}
    @Override
    public void onClick(View v) {
        Intent it = new Intent(Intent.ACTION_SEND);
        it.setType("text/plain");
        // DialogsTest checks that the shared text begins with the app's own wording.
        it.putExtra(Intent.EXTRA_TEXT, dialog.message);
        // createChooser wraps the send intent, so a test finds it under the chooser's EXTRA_INTENT
        // extra, not as the started intent itself.
        dialog.activity.startActivity(Intent.createChooser(it, dialog.activity.getString(R.string.app_name)));
        dialog.dismiss();
    }
}
