/*
 * Receives the broadcasts MainActivity registers for. The ads action shows or hides the banner
 * container and may first move it to the bottom placement. The interstitial action calls
 * showInterstitialAd.
 */
package com.alralio.talking.spitfire.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class AdReceiver extends BroadcastReceiver {
final MainActivity activity;
AdReceiver(MainActivity a){
	super();
	activity=a;
}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equalsIgnoreCase("com.alralio.talking.spitfire.ads")) {
			String isShow = intent.getExtras().getString("isShow");
			if ("1".equals(isShow)) {

				// Only a gravity of "1" changes the layout; any other value keeps the container's
				// current params.
				if (intent.getExtras().getString("gravity").equals("1")) {
					activity.adContainer.setLayoutParams(activity.bottomAdParams);
				} 
				activity.adContainer.setVisibility(View.VISIBLE);
			} else {
				activity.adContainer.setVisibility(View.GONE);
			}
		} else if(action.equalsIgnoreCase("com.alralio.talking.spitfire.interstitial")) {
			activity.showInterstitialAd();
		}
	}

}
