/*
 * Serves as both microphone source and audio track listener in tests. It feeds a sine tone for the
 * given number of seconds, then zeros, and counts the samples read and written. The constructor
 * registers the object with the shadows, so building an Echo is enough to hook it in.
 */
package com.alralio.talking.spitfire;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

/** The microphone hears a tone for some seconds, then silence; counts what the track plays. */
public class Echo implements ShadowAudioRecord.AudioRecordSource {
	private final int loudSamples;
	public int read, written;

	public Echo(double seconds) {
		// At 16000 samples per second, Echo(1.5) gives 24000 loud samples.
		loudSamples = (int) (seconds * 16000);
		ShadowAudioRecord.setSourceProvider(record -> this);
		// Divides the written length by 2, counting two bytes per 16-bit sample.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> written += data.length / 2);
	}

	@Override
	public int readInShortArray(short[] samples, int offset, int size, boolean blocking) {
		for (int i = 0; i < size; i++, read++) {
			// read keeps counting across calls, so the tone stops at the same sample however the
			// reads are split. The amplitude is 8000 with a step of 0.3 radians per sample.
			samples[offset + i] = (short) (read < loudSamples ? 8000 * Math.sin(read * 0.3) : 0);
		}
		return size;
	}
}
