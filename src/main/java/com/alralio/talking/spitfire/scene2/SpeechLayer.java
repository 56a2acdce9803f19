package com.alralio.talking.spitfire.scene2;

import org.cocos2d.d.c;

import com.alralio.talking.spitfire.graphics.PhotoLayer;

public class SpeechLayer extends c{


	/**
	 * Private; instances come only from create, each wrapping one PhotoLayer built from the title,
	 * message and answer source.
	 */
	private SpeechLayer(String title, String msg, String answerSrc) {
		addChild(new PhotoLayer(title, msg, answerSrc));
	}

	public static SpeechLayer create(String title, String msg, String answerSrc) {
		return new SpeechLayer(title, msg, answerSrc);
	}
	
}
