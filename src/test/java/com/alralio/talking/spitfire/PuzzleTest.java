/*
 * Plays the picture puzzle by design-space taps and drags. The tests pick the second picture, read
 * the clock, view the full picture and restart for a fresh shuffle. They then swap pieces by
 * dragging until each slot holds its own piece, which shows the win image and stores the new coin
 * balance as text. A second test checks that dropping a piece on its own slot or off the grid
 * leaves the order and step count unchanged.
 */
package com.alralio.talking.spitfire;

import static com.alralio.talking.spitfire.App.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alralio.talking.spitfire.config.GameConfig;
import com.alralio.talking.spitfire.core.PreferenceStore;
import com.alralio.talking.spitfire.scene.PuzzleLayer;
import com.alralio.talking.spitfire.scene.layer.GameOverLayer;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {
	private static void dragPiece(int from, int to) {
		// Slots form a 3 by 3 grid of 160 by 236 cells from the bottom left. Slot 4 is centred at
		// x 240, y 354, and slot 7 at x 240, y 590.
		drag(from % 3 * 160 + 80, from / 3 * 236 + 118, to % 3 * 160 + 80, to / 3 * 236 + 118);
	}

	private static String label(PuzzleLayer puzzle, String name) {
		return ((org.cocos2d.f.d) field(puzzle, name)).getString();
	}

	@Test
	public void pickAPictureThenPlayTheClockViewRestartSwapAndSolve() {
		start();
		tap(430, 110);
		tap(415, 205);
		assertTrue(scene() instanceof GameOverLayer);
		// Dragging right to left moves the carousel to the next picture before the centre tap
		// picks it.
		drag(400, 500, 100, 500);
		run(0.5);
		tap(240, 500);
		run(2);
		PuzzleLayer puzzle = find(PuzzleLayer.class);
		android.graphics.Bitmap pic = (android.graphics.Bitmap) field(puzzle, "bitmap");
		// the second page's picture: action2's colour at the character
		assertEquals(java.awt.Color.HSBtoRGB(2 / 16f, .75f, .9f), pic.getPixel(240, 420));
		run(2.1);
		assertEquals("00:02", label(puzzle, "timeLabel"));
		tap(45, 752);
		org.cocos2d.f.j win = (org.cocos2d.f.j) field(puzzle, "winImage");
		assertTrue(win.getVisible());
		tap(240, 400);
		assertFalse(win.getVisible());
		tap(120, 752);
		// Restart builds a new PuzzleLayer, so puzzle is re-read and must differ from the old one.
		assertNotSame(puzzle, puzzle = find(PuzzleLayer.class));
		int[] order = (int[]) field(puzzle, "slotPieces");
		int first = order[0], second = order[1];
		dragPiece(0, 1);
		assertEquals(second, order[0]);
		assertEquals(first, order[1]);
		assertEquals("1", label(puzzle, "stepLabel"));
		// Selection by swaps: for each slot still holding the wrong piece, the piece that belongs
		// there is found further on and dragged in. Each drag swaps the two slots.
		for (int slot = 0; slot < 9; slot++) {
			for (int from = slot + 1; from < 9 && order[slot] != slot; from++) {
				if (order[from] == slot) {
					dragPiece(from, slot);
				}
			}
		}
		run(0.1);
		assertTrue(((org.cocos2d.f.j) field(puzzle, "winImage")).getVisible());
		assertEquals(109, GameConfig.lockTimerC.getValue());
		// The balance in memory and the text stored under qsedx must agree.
		assertEquals("109", PreferenceStore.getInstance().get("qsedx", ""));
		tap(240, 400);
		assertTrue(scene() instanceof GameOverLayer);
		tap(240, 114);
		assertTrue(scene() instanceof com.alralio.talking.spitfire.scene2.MenuLayer);
	}

	@Test
	public void aPieceDroppedOnItsOwnSlotOrOffTheGridGoesBackAndCloseLeavesForThePicker() {
		start();
		tap(430, 110);
		tap(415, 205);
		tap(240, 500);
		run(2);
		PuzzleLayer puzzle = find(PuzzleLayer.class);
		int[] order = ((int[]) field(puzzle, "slotPieces")).clone();
		dragPiece(4, 4);
		// Dropping at y 760 lands above the grid's top edge of 708, so the piece returns to its
		// slot.
		drag(240, 354, 240, 760);
		assertArrayEquals(order, (int[]) field(puzzle, "slotPieces"));
		assertEquals("0", label(puzzle, "stepLabel"));
		tap(440, 752);
		assertTrue(scene() instanceof GameOverLayer);
	}
}
