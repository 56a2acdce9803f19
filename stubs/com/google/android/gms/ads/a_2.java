// Stand-in for the Google Mobile Ads event listener: a() when an ad has loaded, a(int) when it
// failed.
package com.google.android.gms.ads;

public abstract class a_2 {
	public abstract void a();

	public abstract void a(int errorCode);
}
