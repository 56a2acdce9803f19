// Stand-in for the games sign-in helper utilities: resolve a connection failure, or show the
// error of a failed sign-in.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.google.android.gms.common.api.k;

public class a_2 {
	private static final int SIGN_IN_FAILED = 10002;

	/** Starts the result's resolution, or shows its error when it has none. */
	public static boolean a(Activity activity, k client, com.google.android.gms.common.a_2 result,
			int requestCode, String errorText) {
		if (result.a()) {
			activity.startActivityForResult(new Intent("com.google.android.gms.SIGN_IN"), requestCode);
			return true;
		}
		new AlertDialog.Builder(activity).setMessage(errorText).show();
		return false;
	}

	public static void a(Activity activity, int requestCode, int resultCode, int failureText, int otherText) {
		new AlertDialog.Builder(activity)
				.setMessage(activity.getString(resultCode == SIGN_IN_FAILED ? failureText : otherText)).show();
	}
}
