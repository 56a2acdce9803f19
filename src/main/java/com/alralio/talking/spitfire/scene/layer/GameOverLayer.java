/*
 * Builds the picture-puzzle picker scene from a CloseLayer and a StoryLayer added in that order.
 * The private constructor makes create the only entry point.
 */
package com.alralio.talking.spitfire.scene.layer;

import org.cocos2d.d.c;

import com.alralio.talking.spitfire.scene.CloseLayer;
import com.alralio.talking.spitfire.scene.StoryLayer;

/**
 * The picture-puzzle picker: the background and close button under the carousel.
 */
public class GameOverLayer extends c {

	private GameOverLayer() {
		addChild(new CloseLayer());
		addChild(new StoryLayer());
	}

	public static GameOverLayer create() {
		return new GameOverLayer();
	}
}
