// Stand-in for a Google Play services API or scope that the client builder takes.
package com.google.android.gms.common.api;

public class Api {
	public final String name;

	public Api(String name) {
		this.name = name;
	}
}
