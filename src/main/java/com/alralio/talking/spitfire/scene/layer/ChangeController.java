/*
 * Shows the coin balance next to jb.png and a row of four coin-pack buttons, each labelled with
 * its coin amount. Tapping a pack passes its index to MainActivity.startPurchase. Buying or
 * toggling items elsewhere calls refresh, so the balance always shows lockTimerC.
 */
package com.alralio.talking.spitfire.scene.layer;

import java.util.Arrays;

import org.cocos2d.d.b;
import org.cocos2d.f.c;
import org.cocos2d.f.d;
import org.cocos2d.f.j;

import com.alralio.talking.spitfire.config.GameConfig;
import com.alralio.talking.spitfire.config.ScalingMenuItem;
import com.alralio.talking.spitfire.main.MainActivity;

/**
 * The coin balance and the four coin packs, which go to billing.
 */
public class ChangeController extends b {
	private final d balance;
	/**
	 * The array is filled by ChangingLayer.buttons. ccsPack later finds the tapped sender in it,
	 * so it must hold the same instances the menu shows.
	 */
	private final ScalingMenuItem[] packs = new ScalingMenuItem[4];

	public ChangeController() {
		j coin = j.a("jb.png", true);
		coin.setPosition(50 * GameConfig.screenScaleX, 752 * GameConfig.screenScaleY);
		addChild(coin);
		balance = d.a("", GameConfig.primaryFontFile, 30);
		balance.setPosition(130 * GameConfig.screenScaleX, 752 * GameConfig.screenScaleY);
		addChild(balance);
		String[] amounts = new String[packs.length];
		for (int i = 0; i < amounts.length; i++) {
			// Pack i shows unlockTimers[i + 1]; unlockTimers[0] is the item price used by
			// ChangingLayer.tap. The array therefore needs at least five entries.
			amounts[i] = "" + GameConfig.unlockTimers[i + 1].getValue();
		}
		// Four columns starting at top 90 place the packs on a single row at x 75, 185, 295 and
		// 405. Each x is 20 + 110 times (i + 0.5).
		addChild(ChangingLayer.buttons(this, packs, "coin_pack.png", amounts, "ccsPack", 90, 4));
		refresh();
	}

	public void ccsPack(Object sender) {
		((MainActivity) c.e().b()).startPurchase(Arrays.asList(packs).indexOf(sender));
	}

	public void refresh() {
		balance.a("" + GameConfig.lockTimerC.getValue());
	}
}
