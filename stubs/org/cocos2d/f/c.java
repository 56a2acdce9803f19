// Stand-in for the cocos2d engine's director (obfuscated name): runs and replaces scenes and
// drives them with a main loop on the main thread at the animation interval. Nothing is drawn.
package org.cocos2d.f;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.cocos2d.opengl.CCGLSurfaceView;

public class c {
	private static final c shared = new c();
	public static javax.microedition.khronos.opengles.GL10 d_2;
	private Activity activity;
	private CCGLSurfaceView view;
	private float width = 480, height = 800;
	private double interval = 1 / 60.0;
	private org.cocos2d.d.c running, next;
	private Handler handler;
	private boolean looping;
	private long lastTick;
	private final Runnable loop = this::mainLoop;

	public static c e() {
		return shared;
	}

	public Activity b() {
		return activity;
	}

	public void a(CCGLSurfaceView glView) {
		view = glView;
		activity = (Activity) glView.getContext();
	}

	public void a(float designWidth, float designHeight) {
		width = designWidth;
		height = designHeight;
	}

	public org.cocos2d.k.f winSize() {
		return org.cocos2d.k.f.a(width, height);
	}

	/**
	 * The FPS switch is ignored here; cocos2d's director draws a frame-rate counter when it is on.
	 */
	public void a(boolean displayFps) {
	}

	public void a(double seconds) {
		interval = seconds;
	}

	/** Runs the first scene at once and starts the loop. */
	public void a(org.cocos2d.d.c scene) {
		stopLoop();
		running = scene;
		next = null;
		scene.onEnter();
		startLoop();
	}

	/** Replaces the running scene at the start of the next frame. */
	public void b(org.cocos2d.d.c scene) {
		next = scene;
	}

	public org.cocos2d.d.c d() {
		return running;
	}

	/** View pixels to design coordinates, y up. */
	public org.cocos2d.k.d a(org.cocos2d.k.d point) {
		float viewWidth = view == null || view.getWidth() == 0 ? width : view.getWidth();
		float viewHeight = view == null || view.getHeight() == 0 ? height : view.getHeight();
		return org.cocos2d.k.d.c(point.a * width / viewWidth, height - point.b * height / viewHeight);
	}

	public void i() {
		stopLoop();
		if (running != null) {
			running.onExit();
		}
		running = next = null;
	}

	public void k() {
		stopLoop();
	}

	public void l() {
		if (running != null) {
			startLoop();
		}
	}

	private void startLoop() {
		if (!looping) {
			looping = true;
			handler = new Handler(Looper.getMainLooper());
			lastTick = SystemClock.uptimeMillis();
			handler.postDelayed(loop, (long) (interval * 1000));
		}
	}

	private void stopLoop() {
		if (looping) {
			looping = false;
			handler.removeCallbacks(loop);
		}
	}

	private void mainLoop() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastTick) / 1000f;
		lastTick = now;
		if (next != null) {
			running.onExit();
			running = next;
			next = null;
			running.onEnter();
		}
		((h) running).tick(dt);
		if (looping) {
			handler.postDelayed(loop, (long) (interval * 1000));
		}
	}
}
