// Stand-in for the Google Play services API client builder.
package com.google.android.gms.common.api;

import android.content.Context;

public class l {
	private m callbacks;

	public l(Context context) {
	}

	public l a(m connectionCallbacks) {
		callbacks = connectionCallbacks;
		return this;
	}

	public l a(n failedListener) {
		return this;
	}

	public l a(Api api) {
		return this;
	}

	public k b() {
		return new k(callbacks);
	}
}
