/*
 * Drives the talk screen with the App helpers' taps, drags and raw touch events at screen
 * coordinates. The tests check what start restores from saved preferences and plays first, which
 * action id and sound each touch zone and button starts, that touches do nothing during the
 * prologue, and how pause, resume and stop affect the character and the leaderboard. Most tests
 * wait 6.5 s after start so the prologue is over before they touch.
 */
package com.alralio.talking.spitfire;

import static com.alralio.talking.spitfire.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alralio.talking.spitfire.action.TalkController;
import com.alralio.talking.spitfire.config.GameConfig;
import com.alralio.talking.spitfire.graphics.BookLayer;
import com.alralio.talking.spitfire.scene2.HelpLayer;

@RunWith(RobolectricTestRunner.class)
public class TalkScreenTest {
	private final TalkController talk = TalkController.getInstance();

	@Test
	public void startShowsTheTalkScreenWithSavedStateAndPlaysThePrologue() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("qsedx", "700").putString("omds", "lis,hug,hug,hug,hug,lis,").putString("fesa", "web").commit();
		start();
		assertTrue(scene() instanceof com.alralio.talking.spitfire.scene2.MenuLayer);
		assertEquals(5, scene().getChildren().size());
		// The saved coin string 700 comes back as the number 700, and the first omds entry lis as
		// state 1.
		assertEquals(700, GameConfig.lockTimerC.getValue());
		assertEquals(1, GameConfig.omdsStates[0]);
		assertEquals("web", GameConfig.channel);
		assertEquals(View.VISIBLE, banner());
		assertEquals(1, talk.getCurrentId());
		run(0.3);
		assertTrue(played(R.raw.prologue));
		Set<String> shown = new HashSet<>();
		// 150 steps of 0.05 s cover 7.5 s, sampling the book layer often enough to catch each
		// frame name listed below.
		for (int i = 0; i < 150; i++) {
			run(0.05);
			for (org.cocos2d.f.h node : find(BookLayer.class).getChildren()) {
				shown.add(((org.cocos2d.f.j) node).getDisplayFrame().getName());
			}
		}
		assertTrue(shown.containsAll(Arrays.asList("dl_03.png", "shuye1_00005.png", "shuye2_00005.png")));
		assertTrue(talk.getCurrentId() >= 6 && talk.getCurrentId() <= 8);
	}

	@Test
	public void touchesPlayTheZoneActionsButNotDuringThePrologue() {
		start();
		// The prologue still runs, so this tap leaves action 1 in place.
		tap(200, 470);
		assertEquals(1, talk.getCurrentId());
		run(6.5);
		tap(200, 470);
		assertEquals(12, talk.getCurrentId());
		assertTrue(played(R.raw.touchhead));
		tap(260, 280);
		assertEquals(9, talk.getCurrentId());
		assertTrue(played(R.raw.belly));
		drag(100, 700, 300, 700);
		assertEquals(15, talk.getCurrentId());
		drag(300, 700, 100, 700);
		assertEquals(16, talk.getCurrentId());
		// A further move in a drag whose action has started must not change the frame index.
		touch(MotionEvent.ACTION_DOWN, 100, 700);
		touch(MotionEvent.ACTION_MOVE, 300, 700);
		run(0.3);
		int frame = talk.getFrameIndex();
		touch(MotionEvent.ACTION_MOVE, 320, 700);
		assertEquals(frame, talk.getFrameIndex());
		touch(MotionEvent.ACTION_UP, 320, 700);
	}

	@Test
	public void actionButtonsPlayTheirActionsAndMoreTogglesTheSubMenu() {
		start();
		run(6.5);
		float[][] buttons = { { 430, 610 }, { 50, 720 }, { 430, 720 }, { 50, 610 } };
		int[] sounds = { R.raw.action1, R.raw.action2, R.raw.action3, R.raw.action4 };
		for (int i = 0; i < 4; i++) {
			tap(buttons[i][0], buttons[i][1]);
			// Buttons are listed in id order: the first starts action 2, the fourth action 5.
			assertEquals(i + 2, talk.getCurrentId());
			assertTrue(played(sounds[i]));
		}
		// A press on the third button that is released far away must not start its action 4.
		touch(MotionEvent.ACTION_DOWN, 430, 720);
		touch(MotionEvent.ACTION_UP, 470, 300);
		run(0.3);
		assertNotEquals(4, talk.getCurrentId());
		// The help item works only once the tap at 430,110 has opened the sub-menu.
		tap(335, 125);
		assertFalse(scene() instanceof HelpLayer);
		tap(430, 110);
		tap(335, 125);
		assertTrue(scene() instanceof HelpLayer);
	}

	@Test
	public void pauseAndResumeStopAndRestartTheCharacterAndStopSignsOut() {
		start();
		activity.showRunningLeaderboard(1);
		// The games client connects through a post to the main looper, so time must pass before
		// the leaderboard can start its activity.
		run(0.1);
		assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
		// While paused, a second of run time must leave the frame index where it was.
		controller.pause();
		int frame = talk.getFrameIndex();
		run(1);
		assertEquals(frame, talk.getFrameIndex());
		controller.resume();
		run(1);
		assertTrue(talk.getFrameIndex() > frame);
		controller.pause().stop();
		activity.showRunningLeaderboard(1);
		assertNull(shadowOf(activity).peekNextStartedActivityForResult());
	}
}
