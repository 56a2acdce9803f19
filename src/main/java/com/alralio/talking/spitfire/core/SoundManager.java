/*
 * Singleton mapping integer keys to raw sound resources. Its play, loop, stop, pause and resume
 * calls are forwarded to a_2.a(). loadAll preloads every mapped resource and should run before
 * sounds are played.
 */
package com.alralio.talking.spitfire.core;

import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;

import org.cocos2d.i.a_2;

import com.alralio.talking.spitfire.R;

public class SoundManager {
	private static SoundManager instance = null;
	private SoundManager() {
		
		// soundIds is static but is filled here, so it stays null until getInstance first runs.
		// The keys are sparse: 0, 5, 9, 10, 13, 14, 15, 17 and 23.
		soundIds = new SparseIntArray();
		soundIds.put(0, R.raw.action1);
		soundIds.put(5, R.raw.action2);

		soundIds.put(17, R.raw.action3);
		soundIds.put(23, R.raw.action4);
		
		soundIds.put(9, R.raw.prologue);
		soundIds.put(10,R.raw.belly);
		soundIds.put(13, R.raw.touchhead);		
		soundIds.put(14, R.raw.turnleft);		
		soundIds.put(15, R.raw.turnright);	
		
	}
	public static SoundManager getInstance() {
		if(instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}
	private void  initVolume(){
		a_2 engine = a_2.a();
		engine.b(1f);
		engine.a(1f);
	}
	public static SparseIntArray soundIds;
	public void play(int key) {
		try{
			// SparseIntArray.get returns 0 for a missing key, so the check above 0 treats an
			// unmapped key as absent. Any exception is caught and logged rather than thrown.
			if(soundIds.get(key) >0){
				Log.e("开始播放", "**********"+key);
			int sound = soundIds.get(key);
			a_2.a().b(org.cocos2d.f.c.e().b(),
					sound);

		}else{
			Log.e("playgame", "sound source null");				
		}
		}catch (Exception ex) {
			Log.e("game", ex.toString());
		}
		
	}
	/**
	 * Unlike play and stop, this method has no try/catch, so an exception from the call propagates
	 * to the caller.
	 */
	public void playLooped(int key, boolean looped) {
		
		if(soundIds.get(key) >0){
			a_2.a().a(org.cocos2d.f.c.e().b(),
					soundIds.get(key),
					looped);

		}else{
			Log.e("game", "sound source null");				
		}
	}
	/**
	 * initVolume runs before the resources are loaded; each value in soundIds is passed along with
	 * the given context.
	 */
	public void loadAll(Context context) {
		initVolume();
		for(int i = 0; i < soundIds.size(); i++) {
			a_2.a().a(
					context,soundIds.valueAt(i));
		}
	}
	public void stopAll() {
		a_2.a().b();
		a_2.a().d();
	}
	public void stop(int key) {
		try{
			if(soundIds.get(key) > 0){
				Log.e("停止播放", "**********"+key);
			int sound = soundIds.get(key);
			a_2.a().c(org.cocos2d.f.c.e().b(),
					sound);

		}else{
			Log.e("stopgame", "sound source null");
			}
		}catch (Exception ex) {
			Log.e("game", ex.toString());
		}
		
	}
	public void pauseAll() {
		
		a_2.a().c();
	}
	public void resume() {
		a_2.a().e();
	}
	
}
