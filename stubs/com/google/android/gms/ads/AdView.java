// Stand-in for the Google Mobile Ads banner: a view that shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void a(String adUnitId) {
	}

	public void a(e size) {
	}

	public void a(b_2 request) {
	}
}
