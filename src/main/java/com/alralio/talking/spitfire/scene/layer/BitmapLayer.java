/*
 * Wraps one bitmap in a PuzzleLayer child. The constructor is private, so create is the only way
 * to build one.
 */
package com.alralio.talking.spitfire.scene.layer;

import android.graphics.Bitmap;

import org.cocos2d.d.c;

import com.alralio.talking.spitfire.scene.PuzzleLayer;

/**
 * The puzzle of one picture.
 */
public class BitmapLayer extends c {

	private BitmapLayer(Bitmap bitmap) {
		addChild(new PuzzleLayer(bitmap));
	}

	public static BitmapLayer create(Bitmap bitmap) {
		return new BitmapLayer(bitmap);
	}
}
