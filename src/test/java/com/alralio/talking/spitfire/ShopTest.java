/*
 * Drives the shop by taps at screen coordinates through the App helpers, after seeding the coin
 * preference that start reads. Each test checks the shown balance, the GameConfig state arrays and
 * the saved preferences, then leaves the shop to see the result on the talk screen. openShopWith
 * must open every test, since the taps that follow assume the shop is the current scene.
 */
package com.alralio.talking.spitfire;

import static com.alralio.talking.spitfire.App.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.billing.iab.helper.util.BillingHelper;
import com.alralio.talking.spitfire.config.GameConfig;
import com.alralio.talking.spitfire.core.PreferenceStore;
import com.alralio.talking.spitfire.graphics.BackgroundLayer;
import com.alralio.talking.spitfire.graphics.BookLayer;
import com.alralio.talking.spitfire.scene.layer.ChangeController;
import com.alralio.talking.spitfire.scene.layer.ExitLayer;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	/**
	 * commit writes at once, so the coins are stored before start reads them.
	 */
	private static void openShopWith(String coins) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("qsedx", coins).commit();
		start();
		tap(430, 500);
		assertTrue(scene() instanceof ExitLayer);
	}

	private static String balance() {
		// Reads ChangeController's private balance field by reflection, so this is the shop's own
		// value, not the saved preference.
		return ((org.cocos2d.f.d) field(find(ChangeController.class), "balance")).getString();
	}

	@Test
	public void itemsAreBoughtWithEnoughCoinsToggledAndShownOnTheTalkScreen() {
		openShopWith("1300");
		assertEquals("1300", balance());
		tap(93, 600);
		assertEquals(1, GameConfig.omdsStates[0]);
		// 1300 less the first item's 600 leaves 700.
		assertEquals("700", balance());
		assertEquals("700", PreferenceStore.getInstance().get("qsedx", ""));
		assertEquals("lis,hug,hug,hug,hug,hug,", PreferenceStore.getInstance().get("omds", ""));
		// A tap on an owned item flips its state between 1 and 0 instead of buying it again.
		tap(93, 600);
		assertEquals(0, GameConfig.omdsStates[0]);
		tap(93, 600);
		assertEquals(1, GameConfig.omdsStates[0]);
		tap(93, 340);
		assertEquals(1, GameConfig.lodmStates[0]);
		assertEquals("100", balance());
		// With 100 coins this item cannot be bought: its state stays -1 and nothing is taken.
		tap(93, 210);
		assertEquals(-1, GameConfig.bbjdStates[0]);
		assertEquals("100", balance());
		tap(440, 752);
		assertTrue(scene() instanceof com.alralio.talking.spitfire.scene2.MenuLayer);
		// The bought background must reach the talk screen: the red channel of the image pixel at
		// 5,5 of the layer's first child has to exceed 0xb4.
		org.cocos2d.f.j background = (org.cocos2d.f.j) find(BackgroundLayer.class).getChildren().get(0);
		assertTrue(Color.red(background.i().getImage().getPixel(5, 5)) > 0xb4);
		boolean gift = false;
		for (org.cocos2d.f.h prop : find(BookLayer.class).getChildren()) {
			// Any child of the book layer whose position fields a and b round to 408 and 240
			// counts; rounding lets float positions match.
			gift |= Math.round(prop.getPosition().a) == 408 && Math.round(prop.getPosition().b) == 240;
		}
		assertTrue(gift);
	}

	@Test
	public void coinPacksAddCoinsOnlyWhenPaid() {
		openShopWith("");
		assertEquals("100", balance());
		// With nothing paid the pack's purchase fails, so the balance and the channel stay as they
		// were.
		tap(75, 90);
		assertEquals("100", balance());
		assertEquals("", GameConfig.channel);
		BillingHelper.markPaid("cbspitfire_coin1");
		tap(75, 90);
		// 100 plus the first pack's 5000 gives 5100.
		assertEquals("5100", balance());
		assertEquals("5100", PreferenceStore.getInstance().get("qsedx", ""));
		assertEquals("pub", GameConfig.channel);
	}

	@Test
	public void aVoiceStyleChangesTheVoiceOneStyleAtATime() {
		openShopWith("1300");
		tap(93, 210);
		tap(240, 210);
		assertArrayEquals(new int[] { 0, 1 }, GameConfig.bbjdStates);
		tap(440, 752);
		run(7);
		// run(1.2) leaves time for 0.6 s of voice and the 0.5 s of silence after it; the margin of
		// 2 absorbs the integer truncation of the resampled length.
		Echo echo = new Echo(0.6);
		run(1.2);
		// the Original style plays 10 % faster
		assertEquals(17600 / 1.1, echo.written, 2);
	}
}
