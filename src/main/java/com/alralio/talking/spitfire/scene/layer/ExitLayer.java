/*
 * Holds the two shop layers. ChangingLayer sits at z 0 with tag 99 and SecondaryLayer at z 1 with
 * tag 100. SecondaryLayer.changed reaches the coin display through tag 99, so these tags must stay
 * as they are.
 */
package com.alralio.talking.spitfire.scene.layer;

import org.cocos2d.d.c;

/**
 * The shop. MainActivity.resetGameLayers finds its layers by the tags 99 and 100.
 */
public class ExitLayer extends c {

	private ExitLayer() {
		addChild(new ChangingLayer(), 0, 99);
		addChild(new SecondaryLayer(), 1, 100);
	}

	public static ExitLayer create() {
		return new ExitLayer();
	}
}
