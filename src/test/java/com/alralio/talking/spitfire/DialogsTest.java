/*
 * Checks the dialogs. The rate dialog's three buttons open the store page, share the text through
 * a chooser or just close. Help opens from a tap pair and closes back to MenuLayer. The back key
 * asks for confirmation: no keeps the app running, while yes finishes the activity, clears the
 * scene and calls System.exit(0). A temporary security manager turns that exit into an exception
 * so the test can observe it.
 */
package com.alralio.talking.spitfire;

import static com.alralio.talking.spitfire.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.security.Permission;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.alralio.talking.spitfire.main.RateDialog;
import com.alralio.talking.spitfire.scene2.HelpLayer;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	/**
	 * Opens the RateDialog with two taps, clicks the given button, then taps 430,110 again and
	 * returns the dialog so its state can be checked.
	 */
	private static Dialog rateDialogClick(int button) {
		tap(430, 110);
		tap(255, 125);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof RateDialog && dialog.isShowing());
		dialog.findViewById(button).performClick();
		tap(430, 110);
		return dialog;
	}

	@Test
	public void rateOpensTheStoreShareSharesTheTextCloseDismisses() {
		start();
		Dialog dialog = rateDialogClick(R.id.rateBtn);
		assertEquals("market://details?id=com.alralio.talking.spitfire",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(dialog.isShowing());
		rateDialogClick(R.id.shareBtn);
		// The share goes through a chooser, so the send intent is unwrapped from EXTRA_INTENT.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("The app of Talking Spitfire"));
		assertFalse(rateDialogClick(R.id.closeBtn).isShowing());
	}

	@Test
	public void helpOpensFromFamilyAndClosesToTheTalkScreen() {
		start();
		tap(430, 110);
		tap(335, 125);
		assertTrue(scene() instanceof HelpLayer);
		tap(440, 752);
		assertTrue(scene() instanceof com.alralio.talking.spitfire.scene2.MenuLayer);
	}

	@Test
	public void backAsksToExitNoKeepsTheAppYesEndsIt() {
		start();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		run(0.1);
		assertFalse(activity.isFinishing());
		assertNotNull(scene());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// checkPermission is left empty so every other check passes. Only checkExit throws,
		// carrying the status in its message.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			run(0.1);
			fail();
		} catch (RuntimeException e) {
			// The exception may come back wrapped by the looper or the click, so the innermost
			// RuntimeException cause is taken.
			while (e.getCause() instanceof RuntimeException) {
				e = (RuntimeException) e.getCause();
			}
			assertEquals("exit 0", e.getMessage());
		} finally {
			// The security manager is cleared in finally so a failure here cannot block exits in
			// later tests.
			System.setSecurityManager(null);
		}
		assertTrue(activity.isFinishing());
		assertNull(scene());
	}
}
