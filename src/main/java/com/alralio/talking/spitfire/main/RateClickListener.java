/*
 * On click, opens this app's store details page through the rate dialog's activity, then closes
 * the dialog.
 */
package com.alralio.talking.spitfire.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

// rate dialog listener
class RateClickListener implements View.OnClickListener {
	final RateDialog dialog;
	RateClickListener(RateDialog d){
		dialog=d;
	}
    @Override
    public void onClick(View v) {
        try {
            Uri uri = Uri.parse("market://details?id=" + dialog.getContext().getPackageName());
            dialog.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {}
        // Runs even when launching the store page throws, so the dialog always closes.
        dialog.dismiss();
    }
}
