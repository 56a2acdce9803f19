/*
 * Writes an int as its decimal text, so 5100 becomes "5100", which UnlockTimer.parseMillis reads
 * back as 5100.
 */
package com.alralio.talking.spitfire.scene.util;

public class ValueCodec {
	/**
	 * The stored text of a value, read back by UnlockTimer.parseMillis.
	 */
	public static String encode(int value) {
		return String.valueOf(value);
	}
}
