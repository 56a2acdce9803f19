/*
 * Checks the talk-back loop once the 6.5 s prologue is over: silence makes no sound and leaves the
 * character idle on actions 6 to 8, while a voice switches it to action 13 as it is heard and to
 * 14 as it is played back, after which it returns to idle.
 */
package com.alralio.talking.spitfire;

import static com.alralio.talking.spitfire.App.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alralio.talking.spitfire.action.TalkController;

@RunWith(RobolectricTestRunner.class)
public class TalkBackTest {
	private final TalkController talk = TalkController.getInstance();

	@Test
	public void aVoiceIsHeardBackHigherWhileTheCharacterSpeaksAndSilenceDoesNothing() {
		start();
		run(6.5);
		Echo echo = new Echo(0);
		run(2);
		assertEquals(0, echo.written);
		assertTrue(talk.getCurrentId() >= 6 && talk.getCurrentId() <= 8);
		echo = new Echo(0.6);
		run(0.3);
		assertEquals(13, talk.getCurrentId());
		// 0.3 s plus 0.8 s is the 1.1 s that the voice and its closing silence take.
		run(0.8);
		assertEquals(14, talk.getCurrentId());
		// 0.6 s of voice and the 0.5 s of silence that ends it, at the default 1.35 % rate and 9.37 semitones up
		assertEquals(17600 / 1.0135 / Math.pow(2, 9.37 / 12), echo.written, 2);
		run(1);
		assertTrue(talk.getCurrentId() >= 6 && talk.getCurrentId() <= 8);
	}
}
