// Stand-in for the Google Mobile Ads interstitial: a load reports loaded to the listener at once;
// showing it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class f {
	private a_2 listener;

	public f(Context context) {
	}

	public void a(String adUnitId) {
	}

	public void a(a_2 adListener) {
		listener = adListener;
	}

	public void a(b_2 request) {
		if (listener != null) {
			listener.a();
		}
	}

	public void a() {
	}
}
