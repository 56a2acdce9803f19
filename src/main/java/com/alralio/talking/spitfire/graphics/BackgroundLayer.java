/*
 * Builds a layer holding one image anchored at its bottom-left corner: BG2.jpg when
 * GameConfig.lastLopIndex is not -1, otherwise BG.jpg.
 */
package com.alralio.talking.spitfire.graphics;

import com.alralio.talking.spitfire.config.GameConfig;

import org.cocos2d.d.b;
import org.cocos2d.f.j;

public class BackgroundLayer extends b {

	public BackgroundLayer() {
		addBackground();
	}

	private void addBackground() {

		j sp = j.a("BG.jpg");
		if(GameConfig.lastLopIndex!=-1)
			sp = j.a("BG2.jpg");
		
		sp.setAnchorPoint(0.0f, 0.0f);
		sp.setPosition(0,0);
		addChild(sp);
	}
}
