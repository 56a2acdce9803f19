// Stand-in for the analytics session tracker: a session starts on resume and its length is
// logged on pause.
package com.app.config;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public class SessionTracker {
	private static long start;

	public static void onResume(Context context) {
		start = SystemClock.elapsedRealtime();
		Log.i("SessionTracker", "session start");
	}

	public static void onPause(Context context) {
		Log.i("SessionTracker", "session " + (SystemClock.elapsedRealtime() - start) + " ms");
	}
}
