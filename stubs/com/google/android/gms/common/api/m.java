// Stand-in for the Google Play services connection callbacks.
package com.google.android.gms.common.api;

public interface m {
	void a(android.os.Bundle hint);

	void d(int cause);
}
