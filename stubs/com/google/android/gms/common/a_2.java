// Stand-in for the Google Play services connection result: an error code, with or without a
// resolution.
package com.google.android.gms.common;

public class a_2 {
	private final int errorCode;
	private final boolean resolution;

	public a_2(int errorCode, boolean resolution) {
		this.errorCode = errorCode;
		this.resolution = resolution;
	}

	public int b() {
		return errorCode;
	}

	public boolean a() {
		return resolution;
	}
}
