/*
 * Lazily created singleton that replaces the running scene according to a state code. With each
 * change it broadcasts whether a banner should show and sometimes requests an interstitial. Every
 * change copies the old code into previousState before storing the new one. The "pub" channel from
 * GameConfig forces banners hidden and suppresses interstitials.
 */
package com.alralio.talking.spitfire.core;

import android.content.Intent;
import android.graphics.Bitmap;

import com.alralio.talking.spitfire.config.GameConfig;
import com.alralio.talking.spitfire.scene.layer.BitmapLayer;
import com.alralio.talking.spitfire.scene.layer.ExitLayer;
import com.alralio.talking.spitfire.scene.layer.GameOverLayer;
import com.alralio.talking.spitfire.scene2.HelpLayer;
import com.alralio.talking.spitfire.scene2.SpeechLayer;

public class AdController {
	private static AdController instance = null;
	private AdController() {}
	public static AdController getInstance() {
		if(instance == null) {
			instance = new AdController();
		}
		return instance;
	}
	public int state = 1;
	public int previousState = 1;
	public void setState(int code) {
		// Codes 1, 2, 4 and 6 switch scenes here; codes 5 and 3 are set by showBitmap and
		// showScene. Any other code switches no scene but still updates state and previousState.
		switch(code) {
		case 1:
			org.cocos2d.f.c.e().b(
					com.alralio.talking.spitfire.scene2.MenuLayer.create());
			sendAdBroadcast(true,"1");
			break;
		case 6:
			org.cocos2d.f.c.e().b(
					ExitLayer.create());
			sendAdBroadcast(false,"1");
			break;
		case 4:
			org.cocos2d.f.c.e().b(GameOverLayer.create());
			sendAdBroadcast(true,"1");
			sendInterstitial();
			break;
		case 2:
			org.cocos2d.f.c.e().b(HelpLayer.create());
			sendAdBroadcast(true,"1");
			sendInterstitial();
			break;
		}
		previousState = state;
		state = code;
		
	}
	/*
	 * 
	 * state 5
	 */
	public void showBitmap(Bitmap bitmap) {
		org.cocos2d.f.c.e().b(BitmapLayer.create(bitmap));
		sendAdBroadcast(false,"1");
		previousState = state;
		state = 5;
	}
	public void showScene(String sceneFile, String resultFile, String baseFile) {
		org.cocos2d.f.c.e().b(SpeechLayer.create(sceneFile,resultFile,baseFile));
		sendAdBroadcast(false,"1");
		previousState = state;
		state = 3;
		sendInterstitial();
	}
	
	/**
	 * isShow travels as the string "1" or "0", and gravity is passed through unchanged; on the pub
	 * channel isShow is always sent as "0".
	 */
	public void sendAdBroadcast(boolean isShow, String gravity) {
		
		if (GameConfig.channel.equals("pub")) {
			isShow = false;
		}
		 Intent intent = new Intent("com.alralio.talking.spitfire.ads");
		if (isShow) {
			intent.putExtra("isShow", "1");

		} else {
			intent.putExtra("isShow", "0");
		}
		intent.putExtra("gravity", gravity);
		org.cocos2d.f.c
				.e().b()
				.sendBroadcast(intent);
		
	}
	public void sendInterstitial() {
		if (!GameConfig.channel.equals("pub")) {
			// 抛出展示全屏广告广播
			Intent intent = new Intent("com.alralio.talking.spitfire.interstitial");
			org.cocos2d.f.c
					.e().b()
					.sendBroadcast(intent);
		}
	}
}
