/*
 * Ad listener for MainActivity; its a() callback calls a() on the activity's interstitialAd, and
 * a(int) does nothing.
 */
package com.alralio.talking.spitfire.main;

class AdEventListener extends com.google.android.gms.ads.a_2{
	final MainActivity activity;
	AdEventListener(MainActivity a){
		activity=a;
	}
	@Override
	public void a() {
		activity.interstitialAd.a();
	}

	@Override
	public void a(int arg0) {

	}
}
