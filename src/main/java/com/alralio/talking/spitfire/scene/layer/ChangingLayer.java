/*
 * Builds the shop's gift grid and close button and supplies the grid, state-image and purchase
 * helpers that SecondaryLayer and ChangeController reuse. A tap passes the item's state array to
 * tap, which either spends coins or toggles the item. The handler then saves the array, repaints
 * every button through showStates and refreshes the coin display, the ChangeController child with
 * tag 50. The item state arrays live in GameConfig statics, so every layer shares them.
 */
package com.alralio.talking.spitfire.scene.layer;

import java.util.Arrays;

import org.cocos2d.d.b;
import org.cocos2d.e.a_2;
import org.cocos2d.f.h;
import org.cocos2d.f.j;
import org.cocos2d.f.l;

import com.alralio.talking.spitfire.config.GameConfig;
import com.alralio.talking.spitfire.config.ScalingMenuItem;
import com.alralio.talking.spitfire.core.AdController;
import com.alralio.talking.spitfire.core.PreferenceStore;
import com.alralio.talking.spitfire.scene.util.ValueCodec;

/**
 * The shop's gifts and its close button; its child tagged 50 holds the coins. An item is -1 while
 * not bought, 0 when bought and off, 1 when in use.
 */
public class ChangingLayer extends b {
	/**
	 * Indexed by state + 1: -1 shows item_lock.png, 0 shows item_off.png and 1 shows item_on.png.
	 */
	private static final String[] STATE_FRAMES = { "item_lock.png", "item_off.png", "item_on.png" };
	private final ScalingMenuItem[] gifts = new ScalingMenuItem[GameConfig.giftNames.length];

	public ChangingLayer() {
		j bg = j.a("default_background.jpg");
		bg.setPosition(240, 400);
		addChild(bg);
		// The gifts use 3 columns from top 600, so rows fall at y 600, 470, 340 and so on.
		a_2 menu = buttons(this, gifts, null, GameConfig.giftNames, "ccsGift", 600, 3);
		ScalingMenuItem close = ScalingMenuItem.create(j.a("close.png", true), this, "ccsClose");
		close.setPosition(440 * GameConfig.screenScaleX, 752 * GameConfig.screenScaleY);
		menu.addChild(close);
		addChild(menu);
		// The coin display is added at z 1 with tag 50, which ccsGift and SecondaryLayer.changed
		// look up.
		addChild(new ChangeController(), 1, 50);
		refresh();
	}

	/**
	 * A row-wise grid of labelled buttons from the top y down; a null frame shows the -1 state.
	 */
	static a_2 buttons(h target, ScalingMenuItem[] items, String frame, String[] words,
			String selector, float top, int columns) {
		for (int i = 0; i < items.length; i++) {
			items[i] = ScalingMenuItem.create(j.a(frame == null ? STATE_FRAMES[0] : frame, true),
					target, selector);
			// Columns split the 440-wide band that starts at x 20. Row i / columns drops 130 per
			// row. With 3 columns, item 4 is at column 1, row 1: x = 20 + 146.67 × 1.5 = 240 and y
			// = top − 130.
			items[i].setPosition((20 + 440f / columns * (i % columns + 0.5f)) * GameConfig.screenScaleX,
					(top - 130 * (i / columns)) * GameConfig.screenScaleY);
			org.cocos2d.f.d word = org.cocos2d.f.d.a(words[i], GameConfig.primaryFontFile, 20);
			// The caption is centred horizontally on the button and placed 14 units below its
			// bottom edge.
			word.setPosition(items[i].getContentSize().a / 2, -14);
			items[i].addChild(word);
		}
		// Every item goes into one menu pinned at 0,0, so the item positions above are final.
		a_2 menu = a_2.a(items);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		return menu;
	}

	static void showStates(ScalingMenuItem[] items, int[] states) {
		for (int i = 0; i < items.length; i++) {
			((j) items[i].getNormalImage()).c(l.a().b(STATE_FRAMES[states[i] + 1]));
		}
	}

	/**
	 * Buys a -1 item for unlockTimers[0] coins, which puts it in use, or turns a bought item on or
	 * off. Returns false, changing nothing, when the coins are too few.
	 */
	static boolean tap(int[] states, int i) {
		if (states[i] == -1) {
			int price = GameConfig.unlockTimers[0].getValue();
			if (GameConfig.lockTimerC.getValue() < price) {
				return false;
			}
			// The price is deducted and the new balance is written under "qsedx" right away,
			// before the caller saves the item states.
			GameConfig.lockTimerC.setValue(GameConfig.lockTimerC.getValue() - price);
			PreferenceStore.getInstance().put("qsedx", ValueCodec.encode(GameConfig.lockTimerC.getValue()));
			states[i] = 1;
		} else {
			// A bought item flips between in use (1) and off (0). It never returns to -1.
			states[i] = states[i] == 1 ? 0 : 1;
		}
		return true;
	}

	public void ccsGift(Object sender) {
		// The sender's index in gifts picks which entry of omdsStates changes. A false result
		// leaves the buttons and coins unchanged.
		if (tap(GameConfig.omdsStates, Arrays.asList(gifts).indexOf(sender))) {
			GameConfig.saveState("omds");
			refresh();
			((ChangeController) getChildByTag(50)).refresh();
		}
	}

	public void ccsClose(Object sender) {
		AdController.getInstance().setState(1);
	}

	public void refresh() {
		showStates(gifts, GameConfig.omdsStates);
	}
}
