/*
 * Builds MainActivity, lets the main looper run for -Dseconds of app time (8 by default) and then
 * prints the running scene tree. The printout includes visible buttons, labels and hidden layers,
 * followed by the banner's visibility and the character's current action and frame.
 */
package com.alralio.talking.spitfire;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.time.Duration;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.alralio.talking.spitfire.action.TalkController;
import com.alralio.talking.spitfire.main.MainActivity;

/**
 * The start, not a test: builds MainActivity as Android would, runs the app for some seconds of
 * app time (-Dseconds=N) and prints what the screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void start() {
		new File("mnt/sdcard").mkdirs();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Time passes on the paused looper, so 8 seconds of app time take only as long as the work
		// they schedule.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Integer.getInteger("seconds", 8)));
		System.out.println("Running scene:");
		print(org.cocos2d.f.c.e().d(), "  ", true);
		// The content view's first child holds the GL view at index 0 and the banner at index 1.
		View banner = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		banner = ((android.view.ViewGroup) banner).getChildAt(1);
		System.out.println("Banner: " + (banner.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
		System.out.println("Character: action " + TalkController.getInstance().getCurrentId() + ", frame "
				+ TalkController.getInstance().getCurrentFrameName());
	}

	private static void print(org.cocos2d.f.h node, String indent, boolean shown) {
		// A node counts as hidden if it or any ancestor is invisible or has a zero x scale, since
		// shown is ANDed on the way down.
		shown &= node.getVisible() && node.getScaleX() != 0;
		// A button is printed only when shown, and its children are not walked.
		if (node instanceof org.cocos2d.e.d) {
			if (shown) {
				System.out.println(indent + "button " + node);
			}
			return;
		}
		// Only layers and scenes print their class and add a level of indent. Other nodes pass
		// their children through at the same depth.
		if (node instanceof org.cocos2d.d.b || node instanceof org.cocos2d.d.c) {
			System.out.println(indent + node.getClass().getName() + (shown ? "" : " (hidden)"));
			indent += "  ";
		}
		if (node instanceof org.cocos2d.f.d && shown) {
			System.out.println(indent + "label \"" + ((org.cocos2d.f.d) node).getString() + "\"");
		}
		for (org.cocos2d.f.h child : node.getChildren()) {
			print(child, indent, shown);
		}
	}
}
