// Stand-in for the cocos2d engine's sound engine (obfuscated name), on a SoundPool keyed by raw
// resource id.
package org.cocos2d.i;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class a_2 {
	private static a_2 shared;
	public final SoundPool pool = new SoundPool.Builder().setMaxStreams(8).build();
	private final SparseIntArray sounds = new SparseIntArray(), streams = new SparseIntArray();
	private float effectsVolume = 1, soundVolume = 1;
	private int loopedStream;

	public static a_2 a() {
		if (shared == null) {
			shared = new a_2();
		}
		return shared;
	}

	public void b(float volume) {
		effectsVolume = volume;
	}

	public void a(float volume) {
		soundVolume = volume;
	}

	/** Preloads a sound. */
	public void a(Context context, int resId) {
		if (sounds.get(resId) == 0) {
			sounds.put(resId, pool.load(context, resId, 1));
		}
	}

	/** Plays an effect once. */
	public void b(Context context, int resId) {
		a(context, resId);
		streams.put(resId, pool.play(sounds.get(resId), effectsVolume, effectsVolume, 1, 0, 1));
	}

	/** Plays a sound, looped or once; it is the one that b() stops. */
	public void a(Context context, Integer resId, boolean loop) {
		a(context, resId.intValue());
		loopedStream = pool.play(sounds.get(resId), soundVolume, soundVolume, 1, loop ? -1 : 0, 1);
		streams.put(resId, loopedStream);
	}

	public void b() {
		pool.stop(loopedStream);
	}

	/** Stops every effect. */
	public void d() {
		for (int i = 0; i < streams.size(); i++) {
			pool.stop(streams.valueAt(i));
		}
		streams.clear();
	}

	public void c(Context context, int resId) {
		pool.stop(streams.get(resId));
	}

	/** Pauses every sound. */
	public void c() {
		pool.autoPause();
	}

	/** Resumes the sounds that c() paused. */
	public void e() {
		pool.autoResume();
	}
}
