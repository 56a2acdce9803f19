// Stand-in for the Google Mobile Ads size.
package com.google.android.gms.ads;

public class e {
	public static final e a = new e();
}
