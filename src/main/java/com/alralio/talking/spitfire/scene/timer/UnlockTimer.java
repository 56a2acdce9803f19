/*
 * Holds a mutable int used for coin balances and coin amounts. parseMillis turns stored text back
 * into an int and falls back to 0 instead of failing.
 */
package com.alralio.talking.spitfire.scene.timer;

/**
 * An int value: the coins held, or a coin amount. It is stored as the text ValueCodec.encode
 * writes.
 */
public class UnlockTimer {
	private int value;

	public UnlockTimer(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * Reads the text ValueCodec.encode writes; an empty or unreadable text gives 0.
	 */
	public static int parseMillis(String text) {
		try {
			// parseInt accepts an optional sign and decimal digits. An empty string, null or text
			// such as "x" throws NumberFormatException, which becomes 0.
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
