/*
 * Opens the photo screen and checks that saving fails silently without the storage directory. With
 * the directory present, saving writes a 480-wide image and shows the saved toast. It also checks
 * that share sends an image stream, that close returns to MenuLayer and that the puzzle button
 * builds a PuzzleLayer from the photo.
 */
package com.alralio.talking.spitfire;

import static com.alralio.talking.spitfire.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import android.content.Intent;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.alralio.talking.spitfire.graphics.PhotoLayer;
import com.alralio.talking.spitfire.scene.PuzzleLayer;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
	@Test
	public void photoSavesSharesTurnsIntoAPuzzleAndCloses() {
		start();
		run(1);
		tap(430, 110);
		tap(335, 205);
		assertNotNull(find(PhotoLayer.class));
		// Removing the storage directory makes the first save fail, which the missing toast then
		// shows.
		for (File old : new File("mnt/sdcard").listFiles()) {
			old.delete();
		}
		new File("mnt/sdcard").delete();
		run(0.5);
		tap(300, 45);
		assertNull(ShadowToast.getLatestToast());
		new File("mnt/sdcard").mkdirs();
		tap(300, 45);
		assertEquals("Already saved to the photo album", ShadowToast.getTextOfLatestToast());
		File[] saved = new File("mnt/sdcard").listFiles();
		// The saved file is decoded to check the image is 480 pixels wide.
		assertEquals(480, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
		tap(60, 45);
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", send.getType());
		assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
		tap(420, 45);
		assertTrue(scene() instanceof com.alralio.talking.spitfire.scene2.MenuLayer);
		tap(430, 110);
		tap(335, 205);
		run(0.5);
		tap(180, 45);
		assertNotNull(find(PuzzleLayer.class));
	}
}
