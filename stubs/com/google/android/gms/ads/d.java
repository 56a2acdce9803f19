// Stand-in for the Google Mobile Ads request builder.
package com.google.android.gms.ads;

public class d {
	public b_2 a() {
		return new b_2();
	}
}
