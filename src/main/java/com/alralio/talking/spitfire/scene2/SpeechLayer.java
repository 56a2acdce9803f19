package com.alralio.talking.spitfire.scene2;

import org.cocos2d.d.c;

import com.alralio.talking.spitfire.graphics.PhotoLayer;

public class SpeechLayer extends c{


	/**
	 * Private; instances come only from create, each wrapping one PhotoLayer built from the scene,
	 * result and base files.
	 */
	private SpeechLayer(String sceneFile, String resultFile, String baseFile) {
		addChild(new PhotoLayer(sceneFile, resultFile, baseFile));
	}

	public static SpeechLayer create(String sceneFile, String resultFile, String baseFile) {
		return new SpeechLayer(sceneFile, resultFile, baseFile);
	}
	
}
