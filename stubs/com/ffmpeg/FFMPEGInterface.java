// Stand-in for the FFmpeg native library: hands on to the machine's ffmpeg command and waits for
// it to make the video from the numbered JPEGs and the WAV.
package com.ffmpeg;

import java.io.IOException;

import android.util.Log;

public class FFMPEGInterface {
	public static void jpgToVideo(String audio, String jpgPattern, String frameRate, String size, String codec,
			String video) {
		try {
			Process process = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-framerate", frameRate,
					"-i", jpgPattern, "-i", audio, "-s", size, "-c:v", codec, "-c:a", "aac", video)
					.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
			if (process.waitFor() != 0) {
				Log.e("FFMPEGInterface", "ffmpeg failed with " + process.exitValue());
			}
		} catch (IOException ex) {
			Log.e("FFMPEGInterface", "no ffmpeg", ex);
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
	}
}
