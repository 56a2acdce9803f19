/*
 * Builds the list of asset files and frame names the app loads, then checks that each file opens
 * and decodes to a width above zero and that each frame is found in the frame cache. Fonts are
 * only opened, not decoded. The final count is taken over a set so that repeated names count once.
 */
package com.alralio.talking.spitfire;

import static com.alralio.talking.spitfire.App.*;
import static org.junit.Assert.*;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alralio.talking.spitfire.action.ActionData;
import com.alralio.talking.spitfire.action.ActionTable;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
	@Test
	public void everyAssetAndFrameTheCodeNamesOpens() throws IOException {
		start();
		List<String> files = new ArrayList<>(Arrays.asList("BG.jpg", "BG2.jpg", "photograph_frame.png",
				"default_background.jpg", "top_bg.png", "default_background_02.png", "normal_sw.png",
				"calibrib.ttf", "KeiserSousa.ttf"));
		for (int id = 1; id <= 18; id++) {
			ActionData action = ActionTable.getAction(id);
			// Action 14 is checked up to frame 30 instead of its own frame count. The loop runs
			// from 0 through last inclusive.
			int last = id == 14 ? 30 : action.getFrameCount();
			// Actions 10 and 11 add no numbered frames at all.
			for (int i = 0; id != 10 && id != 11 && i <= last; i++) {
				files.add(action.getName() + String.format("%03d.png", i));
				// Actions 1, 4 and 5 also have an sw_ frame for each numbered frame.
				if (id == 1 || id == 4 || id == 5) {
					files.add(action.getName() + String.format("sw_%03d.png", i));
				}
			}
		}
		List<String> frames = new ArrayList<>(Arrays.asList("more_01", "action01", "action02", "action03",
				"action04", "action05", "actionshop", "actionshopkuang", "jb", "menu_bg", "rate_01", "camra_01",
				"game_01", "video_01", "video_02", "video_logo", "video_goal", "family", "close", "save_01",
				"close_1", "viewpic", "levelrestart", "pintushadw", "pintu_ding", "replay", "back", "help",
				"item_lock", "item_off", "item_on", "coin_pack"));
		for (int i = 0; i < 10; i++) {
			// i % 6 repeats names, so ten passes add props_0 to props_5 and dl_00 to dl_05. The
			// shuye frames get ten distinct numbers.
			files.add(String.format("props_%d.png", i % 6));
			frames.add(String.format("dl_%02d", i % 6));
			frames.add(String.format("shuye1_%05d", i));
			frames.add(String.format("shuye2_%05d", i));
		}
		for (String file : files) {
			try (InputStream in = activity.getAssets().open(file)) {
				assertTrue(file, file.endsWith(".ttf") || BitmapFactory.decodeStream(in).getWidth() > 0);
			}
		}
		for (String frame : frames) {
			assertNotNull(frame, org.cocos2d.f.l.a().b(frame + ".png"));
		}
		// The HashSet drops the repeated props files before counting.
		assertEquals(930 + 2, new java.util.HashSet<>(files).size());
	}
}
