/*
 * Layer whose only content is a HelpSprite added when it is built; instances come only from
 * create, and neither setup nor onExit adds any behaviour.
 */
package com.alralio.talking.spitfire.scene2;

import org.cocos2d.d.c;

import com.alralio.talking.spitfire.graphics.HelpSprite;

public class HelpLayer extends c {

	private HelpLayer() {
		setup();
		HelpSprite helpSprite = new HelpSprite();
		addChild(helpSprite);
	}

	public static HelpLayer create() {
		return new HelpLayer();
	}

	private void setup() {		

	}
	
	
	@Override
	public void onExit() {
		super.onExit();

	}	

}
