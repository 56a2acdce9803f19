/*
 * Builds the panel shown after a recording ends and turns its three buttons into calls on the
 * shared TalkController: replay, export as video, or return to the prologue. Each button is bound
 * to its handler by a selector string, so the handler names must match those strings. Replay first
 * swaps the running MenuLayer back to its first panel, so the panel is out of the way while
 * playback runs. Save wraps the export between the activity's progress calls and then shows its
 * toast.
 */
package com.alralio.talking.spitfire.graphics;

import com.alralio.talking.spitfire.action.TalkController;
import com.alralio.talking.spitfire.config.GameConfig;
import com.alralio.talking.spitfire.config.ScalingMenuItem;
import com.alralio.talking.spitfire.main.MainActivity;

import org.cocos2d.d.b;
import org.cocos2d.e.a_2;
import org.cocos2d.f.c;
import org.cocos2d.f.j;

/**
 * Shown after a video recording stops. Its menu, content, has three buttons: replay the
 * recording, save it as a video, or go back to the live talk screen.
 */
public class PanelLayer extends b {
	public a_2 content;

	public PanelLayer() {
		ScalingMenuItem replay = ScalingMenuItem.create(j.a("replay.png", true), this, "ccsReplay");
		// All three buttons share y 110 and sit at x 120, 240 and 360, which are a quarter, half
		// and three quarters of the 480 design width. Each coordinate is multiplied by the screen
		// scale factors.
		replay.setPosition(120 * GameConfig.screenScaleX, 110 * GameConfig.screenScaleY);
		ScalingMenuItem save = ScalingMenuItem.create(j.a("save_01.png", true), this, "ccsSave");
		save.setPosition(240 * GameConfig.screenScaleX, 110 * GameConfig.screenScaleY);
		ScalingMenuItem back = ScalingMenuItem.create(j.a("back.png", true), this, "ccsBack");
		back.setPosition(360 * GameConfig.screenScaleX, 110 * GameConfig.screenScaleY);
		// The public field content lets callers reach this menu directly rather than through the
		// layer's children.
		content = a_2.a(replay, save, back);
		content.setAnchorPoint(0, 0);
		content.setPosition(0, 0);
		addChild(content);
	}

	// The playback's end brings this panel back.
	public void ccsReplay(Object sender) {
		((com.alralio.talking.spitfire.scene2.MenuLayer) c.e().d()).showFirstPanel();
		TalkController.getInstance().startPlayback();
	}

	public void ccsSave(Object sender) {
		// The activity returned by the director is cast to MainActivity. The progress, export and
		// toast calls then run in this order on the calling thread.
		MainActivity activity = (MainActivity) c.e().b();
		activity.showProgress();
		TalkController.getInstance().exportVideo();
		activity.hideProgress();
		activity.showVideoSavedToast();
	}

	public void ccsBack(Object sender) {
		TalkController.getInstance().startPrologue();
	}
}
