/*
 * Builds the help screen in its constructor: help.png centred at design point 240,400 and, above
 * it, a close button bound to ccsClose by the selector string "ccsClose". Because the button finds
 * its method by that string, ccsClose must keep its name and its single Object parameter. A tap
 * asks AdController for state 1, the same state the shop's close button requests.
 */
package com.alralio.talking.spitfire.graphics;

import com.alralio.talking.spitfire.config.GameConfig;
import com.alralio.talking.spitfire.config.ScalingMenuItem;
import com.alralio.talking.spitfire.core.AdController;

import org.cocos2d.d.b;
import org.cocos2d.e.a_2;
import org.cocos2d.f.j;

/**
 * The help screen: a full-screen help image and a close button back to the talk screen.
 */
public class HelpSprite extends b {

	public HelpSprite() {
		j help = j.a("help.png", true);
		help.setPosition(240, 400);
		addChild(help);
		ScalingMenuItem close = ScalingMenuItem.create(j.a("close.png", true), this, "ccsClose");
		// The close button sits near the top right of the 480 by 800 design and is scaled by the
		// screen factors like the other buttons. The menu holding it is pinned at 0,0, so these
		// positions are not shifted further.
		close.setPosition(440 * GameConfig.screenScaleX, 752 * GameConfig.screenScaleY);
		close.setScale(0.8f);
		a_2 menu = a_2.a(close);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		addChild(menu);
	}

	public void ccsClose(Object sender) {
		AdController.getInstance().setState(1);
	}
}
