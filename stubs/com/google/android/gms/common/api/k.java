// Stand-in for the Google Play services API client: a connect reports connected to the callbacks
// on the main thread; leaderboard scores are kept here.
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.Map;

import android.os.Handler;
import android.os.Looper;

public class k {
	private final m callbacks;
	private boolean connected;
	public final Map<String, Long> scores = new HashMap<>();

	k(m callbacks) {
		this.callbacks = callbacks;
	}

	public boolean c() {
		return connected;
	}

	public void a() {
		new Handler(Looper.getMainLooper()).post(() -> {
			connected = true;
			callbacks.a((android.os.Bundle) null);
		});
	}

	public void b() {
		connected = false;
	}
}
