/*
 * Creates the directory and any missing parent directories, but only when the path does not exist
 * yet.
 */
package com.alralio.talking.spitfire.config;

import java.io.File;

public class FileUtils {
	public static void ensureDirectory(File filePath) {
		if (!filePath.exists()) {
			filePath.mkdirs();
		}
	}
}
