/*
 * Close button handler for RateDialog; a click only dismisses the dialog it was built with.
 */
package com.alralio.talking.spitfire.main;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final RateDialog dialog;
	CloseClickListener(RateDialog d){
		dialog=d;
	}
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
