/*
 * Adds two more rows of shop items, seasonal backgrounds and voice styles. Buying and toggling go
 * through ChangingLayer.tap against the shared GameConfig state arrays. After each change the
 * handler records which index is in use, saves the array, repaints both rows and refreshes the
 * shop's coin display. That last step goes through the parent, so this layer only works inside
 * ExitLayer.
 */
package com.alralio.talking.spitfire.scene.layer;

import java.util.Arrays;

import org.cocos2d.d.b;

import com.alralio.talking.spitfire.config.GameConfig;
import com.alralio.talking.spitfire.config.ScalingMenuItem;

/**
 * The shop's seasonal backgrounds and voice styles, bought and switched like the gifts. Only one
 * voice style is in use at a time.
 */
public class SecondaryLayer extends b {
	private final ScalingMenuItem[] seasons = new ScalingMenuItem[GameConfig.seasonalNames.length];
	private final ScalingMenuItem[] styles = new ScalingMenuItem[GameConfig.styleNames.length];

	public SecondaryLayer() {
		// Seasons start at y 340 and styles at y 210, one 130-unit row lower, so each set must fit
		// in one row of three to avoid overlapping.
		addChild(ChangingLayer.buttons(this, seasons, null, GameConfig.seasonalNames, "ccsSeason", 340, 3));
		addChild(ChangingLayer.buttons(this, styles, null, GameConfig.styleNames, "ccsStyle", 210, 3));
		refresh();
	}

	public void ccsSeason(Object sender) {
		int i = Arrays.asList(seasons).indexOf(sender);
		if (ChangingLayer.tap(GameConfig.lodmStates, i)) {
			// lastLopIndex records the season just turned on, or -1 when the tapped season ends up
			// off. It tracks only the last tap.
			GameConfig.lastLopIndex = GameConfig.lodmStates[i] == 1 ? i : -1;
			GameConfig.saveState("lodm");
			changed();
		}
	}

	public void ccsStyle(Object sender) {
		int i = Arrays.asList(styles).indexOf(sender);
		if (ChangingLayer.tap(GameConfig.bbjdStates, i)) {
			// lastHyjIndex starts at -1 and becomes i only if style i ends up in use. Every other
			// in-use style is then set to 0, so at most one style is 1. For example, tapping style
			// 1 while style 0 is in use leaves the states {0, 1}.
			GameConfig.lastHyjIndex = -1;
			if (GameConfig.bbjdStates[i] == 1) {
				for (int k = 0; k < GameConfig.bbjdStates.length; k++) {
					if (k != i && GameConfig.bbjdStates[k] == 1) {
						GameConfig.bbjdStates[k] = 0;
					}
				}
				GameConfig.lastHyjIndex = i;
			}
			GameConfig.saveState("bbjd");
			changed();
		}
	}

	private void changed() {
		refresh();
		((ChangeController) getParent().getChildByTag(99).getChildByTag(50)).refresh();
	}

	public void refresh() {
		ChangingLayer.showStates(seasons, GameConfig.lodmStates);
		ChangingLayer.showStates(styles, GameConfig.bbjdStates);
	}
}
