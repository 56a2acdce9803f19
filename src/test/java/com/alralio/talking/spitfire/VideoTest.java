/*
 * Records a clip from the sub-menu: one tap starts recording, a second tap or 15 s stops it and
 * shows the replay panel, whose buttons replay the clip with its sound, save it as an .mp4 and go
 * back to the talk screen. Saving runs the machine's ffmpeg and the result is checked with
 * ffprobe, so both must be installed.
 */
package com.alralio.talking.spitfire;

import static com.alralio.talking.spitfire.App.*;
import static org.junit.Assert.*;

import java.io.File;

import android.app.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alralio.talking.spitfire.action.TalkController;
import com.alralio.talking.spitfire.config.GameConfig;
import com.alralio.talking.spitfire.graphics.MenuLayer;
import com.alralio.talking.spitfire.graphics.PanelLayer;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
	private final TalkController talk = TalkController.getInstance();

	@Test
	public void recordReplaySaveAndBack() throws Exception {
		start();
		run(6.5);
		tap(430, 110);
		tap(255, 205);
		assertTrue(((org.cocos2d.f.j) field(find(MenuLayer.class), "videoLogo")).getVisible());
		Echo echo = new Echo(0.5);
		run(3);
		tap(255, 205);
		assertTrue(find(PanelLayer.class).getVisible());
		assertFalse(find(MenuLayer.class).getVisible());
		// Kept so the replay can be shown to write sound of its own on top of this.
		int heard = echo.written;
		tap(120, 110);
		assertFalse(find(PanelLayer.class).getVisible());
		assertTrue(echo.written > heard);
		run(4);
		assertTrue(find(PanelLayer.class).getVisible());
		new File(GameConfig.storageDir + "vedioaction001.jpg").mkdirs();
		tap(240, 110);
		assertEquals("video save:" + GameConfig.storageDir, ShadowToast.getTextOfLatestToast());
		// The progress dialog was shown and is already closed when the tap returns, so the save
		// has finished by now.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The .mp4 taken must hold one video stream followed by one audio stream, as ffprobe lists
		// them one per line.
		File[] videos = new File(GameConfig.storageDir).listFiles((dir, name) -> name.endsWith(".mp4"));
		Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type",
				"-of", "csv=p=0", videos[videos.length - 1].getPath()).start();
		String streams = new String(probe.getInputStream().readAllBytes()).trim();
		assertEquals("video\naudio", streams);
		tap(360, 110);
		assertEquals(1, talk.getCurrentId());
		assertTrue(find(MenuLayer.class).getVisible());
	}

	@Test
	public void aRecordingStopsByItselfAfter15Seconds() {
		start();
		run(6.5);
		tap(430, 110);
		tap(255, 205);
		// Still recording at 14 s but stopped by 16 s, which brackets the 15 s limit.
		run(14);
		assertFalse(find(PanelLayer.class).getVisible());
		run(2);
		assertTrue(find(PanelLayer.class).getVisible());
		tap(360, 110);
	}
}
