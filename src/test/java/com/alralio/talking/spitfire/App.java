/*
 * Gives the tests one way to start MainActivity with fresh shop state, advance app time on the
 * main looper and send touches in the 480 by 800 design space. Touches are converted to view
 * pixels with the y axis flipped. Helpers look up the running scene, the first node of a type in
 * it, a private field by reflection, and whether a raw sound has played. Every static depends on
 * start having run first, since it sets activity and controller.
 */
package com.alralio.talking.spitfire;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.time.Duration;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.alralio.talking.spitfire.config.GameConfig;
import com.alralio.talking.spitfire.main.MainActivity;

/** Drives the app as its user does: taps and drags on the GL view at design coordinates. */
public final class App {
	public static ActivityController<MainActivity> controller;
	public static MainActivity activity;

	/** Starts MainActivity with fresh item states (the app keeps them in statics). */
	public static MainActivity start() {
		// Creates the directory the app writes photos and videos to, relative to the working
		// directory.
		new File("mnt/sdcard").mkdirs();
		// Six gifts, one season and two styles, all not bought. Resetting them matters because the
		// arrays are statics and survive from one test to the next.
		GameConfig.omdsStates = new int[] { -1, -1, -1, -1, -1, -1 };
		GameConfig.lodmStates = new int[] { -1 };
		GameConfig.bbjdStates = new int[] { -1, -1 };
		GameConfig.lastLopIndex = GameConfig.lastHyjIndex = -1;
		// Clears the sound pool's record of what was played, so played only reports sounds from
		// this test.
		shadowOf(org.cocos2d.i.a_2.a().pool).clearPlayed();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// A tenth of a second lets the first scene be created before a test taps.
		run(0.1);
		return activity;
	}

	public static void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public static View glView() {
		// The GL view is the first child of the first child of the content view. The banner is its
		// sibling at index 1, as banner reads.
		return ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
	}

	public static void touch(int action, float x, float y) {
		View view = glView();
		// Before layout the view may report zero size, so 480 by 800 is assumed, making design and
		// pixel coordinates equal.
		float width = view.getWidth() == 0 ? 480 : view.getWidth(), height = view.getHeight() == 0 ? 800 : view.getHeight();
		long now = SystemClock.uptimeMillis();
		// Design y grows upward and view y grows downward, so y 752 on an 800-high view becomes
		// pixel y 48.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * width / 480, (800 - y) * height / 800, 0));
	}

	/** Taps and lets a button's 0.1 s delay and a scene change pass. */
	public static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		run(0.3);
	}

	public static void drag(float x, float y, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		// The 50 ms pause between the move and the release lets the app see the move as its own
		// step before the drop.
		run(0.05);
		touch(MotionEvent.ACTION_UP, toX, toY);
		run(0.1);
	}

	public static int banner() {
		return ((ViewGroup) glView().getParent()).getChildAt(1).getVisibility();
	}

	public static org.cocos2d.d.c scene() {
		return org.cocos2d.f.c.e().d();
	}

	/** The first node of the type in the running scene. */
	public static <T> T find(Class<T> type) {
		return find(scene(), type);
	}

	/**
	 * Searches depth first in pre-order, so a node matching the type wins over its own children.
	 * Returns null when nothing matches.
	 */
	private static <T> T find(org.cocos2d.f.h node, Class<T> type) {
		if (type.isInstance(node)) {
			return type.cast(node);
		}
		for (org.cocos2d.f.h child : node.getChildren()) {
			T found = find(child, type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** A private field of the app's own, for what the screen shows but no call gives. */
	public static Object field(Object owner, String name) {
		try {
			java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			// A wrong field name fails the test at once instead of returning null.
			throw new AssertionError(e);
		}
	}

	public static boolean played(int rawId) {
		return shadowOf(org.cocos2d.i.a_2.a().pool).wasResourcePlayed(rawId);
	}
}
