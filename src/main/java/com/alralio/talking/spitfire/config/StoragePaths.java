/*
 * Returns the absolute path of a fixed folder under external storage, ending in a slash so a file
 * name can be added directly.
 */
package com.alralio.talking.spitfire.config;

import android.os.Environment;

public class StoragePaths {
	public static String getVideoDirectory() {
		String baseDir;
		baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TalkingGameSVedio/";
		return baseDir;
	}
}
