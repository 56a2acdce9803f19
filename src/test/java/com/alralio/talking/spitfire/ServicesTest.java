/*
 * Checks the app's outside services. The banner shows or hides per scene and interstitial
 * broadcasts are counted; once the channel preference is "pub", leaving the photo screen sends
 * none. Leaderboard requests carry the board name and score, and sign-in results show an error
 * dialog or toast. AppConfig gives its version name, caches the device id and keeps set ids.
 */
package com.alralio.talking.spitfire;

import static com.alralio.talking.spitfire.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.app.config.AppConfig;
import com.google.android.gms.common.a_2;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	private static long interstitials() {
		// Counts every broadcast so far with the interstitial action. Broadcasts accumulate over
		// the test, so the count after the pub change must still be 1.
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "com.alralio.talking.spitfire.interstitial".equals(i.getAction())).count();
	}

	@Test
	public void scenesShowOrHideTheBannerAndAskForInterstitialsButNotOnThePubChannel() {
		start();
		assertEquals(View.VISIBLE, banner());
		tap(430, 110);
		tap(335, 205);
		assertEquals(View.GONE, banner());
		assertEquals(1, interstitials());
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("fesa", "pub").commit();
		run(0.3);
		tap(420, 45);
		assertEquals(View.GONE, banner());
		tap(430, 110);
		tap(335, 125);
		assertEquals(View.GONE, banner());
		assertEquals(1, interstitials());
	}

	@Test
	public void leaderboardsSignInSubmitAndOpenOrSayWhatFailed() {
		start();
		activity.showRunningLeaderboard(42);
		// The first board request is deferred until the looper runs, so nothing is started before
		// run.
		assertNull(shadowOf(activity).peekNextStartedActivityForResult());
		run(0.1);
		IntentForResult board = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("running_high_score", board.intent.getStringExtra("leaderboard"));
		assertEquals(42L, board.intent.getLongExtra("score", 0));
		activity.showLinkLeaderboard(7);
		board = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("link_high_score", board.intent.getStringExtra("leaderboard"));
		assertEquals(7L, board.intent.getLongExtra("score", 0));

		activity.a(new a_2(4, true));
		IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
		// A sign-in that can be resolved starts an activity for result with request code 9001.
		// Cancelling it shows the signin_other_error message.
		assertEquals(9001, signIn.requestCode);
		shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
		assertEquals(activity.getString(R.string.signin_other_error),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		activity.a(new a_2(1, false));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		activity.showRunningLeaderboard(1);
		assertEquals("No service so you can not view leaderboard!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void appConfigGivesTheVersionAndCachesSettableIds() {
		AppConfig.versionVariant = 1;
		assertEquals("5.4.2.0", AppConfig.getVersionName());
		AppConfig.versionVariant = 0;
		assertEquals("5.4.2", AppConfig.getVersionName());
		android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "device-1");
		// Passing null clears the cached id, so the next call reads ANDROID_ID and keeps it. The
		// change to device-2 is then not seen.
		AppConfig.setDeviceId(null);
		assertEquals("device-1", AppConfig.getDeviceId(RuntimeEnvironment.getApplication()));
		Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "device-2");
		assertEquals("device-1", AppConfig.getDeviceId(RuntimeEnvironment.getApplication()));
		AppConfig.setDeviceId("key");
		assertEquals("key", AppConfig.getDeviceId(RuntimeEnvironment.getApplication()));
		AppConfig.setChannelId(null);
		// With no channel id set, getChannelId gives an empty string in this environment.
		assertEquals("", AppConfig.getChannelId(RuntimeEnvironment.getApplication()));
		AppConfig.setChannelId("cbGooglePlay");
		assertEquals("cbGooglePlay", AppConfig.getChannelId(RuntimeEnvironment.getApplication()));
	}
}
