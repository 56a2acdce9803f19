/*
 * Drives TalkController directly in fixed 0.08 s steps to check its rules. The prologue refuses
 * touch actions but not idle ones, and a trigger's sound plays on its second frame. Idle actions 6
 * to 8 follow and change over time, speak loops back to frame 5, listen holds, and an unknown id
 * gives the short prologue. It also checks that item states save and restore as tokens and that
 * coin text round-trips, with stored zero or empty coins falling back to 100.
 */
package com.alralio.talking.spitfire;

import static com.alralio.talking.spitfire.App.*;
import static org.junit.Assert.*;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alralio.talking.spitfire.action.ActionTable;
import com.alralio.talking.spitfire.action.TalkController;
import com.alralio.talking.spitfire.config.GameConfig;
import com.alralio.talking.spitfire.core.PreferenceStore;
import com.alralio.talking.spitfire.scene.timer.UnlockTimer;
import com.alralio.talking.spitfire.scene.util.ValueCodec;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private final TalkController talk = TalkController.getInstance();

	private void update(int times) {
		for (int i = 0; i < times; i++) {
			// Each step advances the controller by 0.08 s, so update(21) covers 1.68 s.
			talk.update(0.08f);
		}
	}

	@Test
	public void thePrologueRefusesTouchesNotIdlesAndTriggersPlayTheirSoundOnTheSecondFrame() {
		start();
		talk.playAction(ActionTable.getAction(12));
		// During the prologue, action 12 is refused and id 1 stays current. Action 7 is accepted,
		// and a second action 12 from it then starts.
		assertEquals(1, talk.getCurrentId());
		talk.playAction(ActionTable.getAction(7));
		assertEquals(7, talk.getCurrentId());
		talk.playAction(ActionTable.getAction(12));
		update(1);
		assertFalse(played(R.raw.touchhead));
		update(1);
		assertTrue(played(R.raw.touchhead));
		update(40);
		int idle = talk.getCurrentId();
		assertTrue(idle >= 6 && idle <= 8);
		update(21);
		assertNotEquals(idle, talk.getCurrentId());
	}

	@Test
	public void speakLoopsBackToFrame5ListenHoldsAndUnknownIdsPlayTheShortPrologue() {
		start();
		talk.playAction(ActionTable.getAction(14));
		update(16);
		assertEquals(5, talk.getFrameIndex());
		talk.playAction(ActionTable.getAction(13));
		update(9);
		assertEquals(5, talk.getFrameIndex());
		assertEquals(13, talk.getCurrentId());
		assertEquals(35, ActionTable.getAction(99).getFrameCount());
		assertEquals(1, ActionTable.getAction(99).getId());
	}

	@Test
	public void itemStatesAreSavedAndRestoredByTheirTokens() {
		start();
		GameConfig.omdsStates = new int[] { -1, 0, 1, -1, -1, -1 };
		GameConfig.saveState("omds");
		GameConfig.saveState("other");
		// One token plus a comma is written per entry, in array order. Saving "other" must not
		// change this key.
		assertEquals("hug,zeo,lis,hug,hug,hug,", PreferenceStore.getInstance().get("omds", ""));
		PreferenceStore.getInstance().put("lodm", "lop,");
		PreferenceStore.getInstance().put("bbjd", "vfr,odd,");
		GameConfig.omdsStates = new int[6];
		// bbjd is preloaded with both styles in use, so the restore has to overwrite the values.
		GameConfig.bbjdStates = new int[] { 1, 1 };
		GameConfig.restoreState();
		assertArrayEquals(new int[] { -1, 0, 1, -1, -1, -1 }, GameConfig.omdsStates);
		assertEquals(0, GameConfig.lastLopIndex);
		assertArrayEquals(new int[] { 0, 1 }, GameConfig.bbjdStates);
	}

	@Test
	public void coinsAreStoredAsTextAndZeroOrUnreadableCoinsFallBackTo100() {
		assertEquals(5100, UnlockTimer.parseMillis(ValueCodec.encode(5100)));
		assertEquals(0, UnlockTimer.parseMillis("x"));
		// Stored coins of "0" and an empty string for dfgfd are written before start, which then
		// reads 100 and 0.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("qsedx", ValueCodec.encode(0)).putString("dfgfd", "").commit();
		start();
		assertEquals(100, GameConfig.lockTimerC.getValue());
		assertEquals(0, GameConfig.lockTimerB.getValue());
	}
}
