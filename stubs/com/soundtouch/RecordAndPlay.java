// Stand-in for the SoundTouch record-and-play library. It listens to the microphone in 20 ms
// chunks on the main thread, tells a voice from silence by its level, and when the voice has
// ended plays it back through an AudioTrack resampled by the settings. While video capture is on
// it keeps what was heard back, silence included, for playVedioSound and SaveAudioFile.
package com.soundtouch;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

public class RecordAndPlay {
	public interface RPListener {
		void RP_OnError();

		void RP_OnStartPlay();

		void RP_OnStartRecord();

		void RP_OnStopPlay();

		void RP_OnStopRecord();
	}

	private static final int RATE = 16000, CHUNK = 320, VOICE_LEVEL = 1500, SILENT_CHUNKS = 25;
	public final SoundTouch soundtouch = new SoundTouch();
	private final RPListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = this::tick;
	private final ByteArrayOutputStream voice = new ByteArrayOutputStream();
	private final ByteArrayOutputStream videoSound = new ByteArrayOutputStream();
	private AudioRecord mic;
	private AudioTrack track;
	private boolean recording, inVoice, listening, speaking, video;
	private int silentChunks, playPosition;
	private byte[] playing;

	public RecordAndPlay(RPListener listener) {
		this.listener = listener;
	}

	public void startRecord() {
		if (mic == null) {
			mic = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT, Math.max(CHUNK * 20,
							AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)));
		}
		if (mic.getState() != AudioRecord.STATE_INITIALIZED) {
			mic = null;
			listener.RP_OnError();
			return;
		}
		if (!recording) {
			mic.startRecording();
			recording = true;
			inVoice = false;
		}
		startTicking();
	}

	public void StopRecord() {
		if (recording) {
			mic.stop();
			recording = false;
			inVoice = false;
		}
	}

	public boolean islistening() {
		return listening;
	}

	public void endListen() {
		listening = false;
	}

	public boolean isSpeaking() {
		return speaking;
	}

	public void startSpeak() {
		speaking = true;
	}

	public void endSpeak() {
		speaking = false;
	}

	public void starVedio() {
		videoSound.reset();
		video = true;
		startTicking();
	}

	public void stopVedio() {
		video = false;
	}

	public void playVedioSound() {
		byte[] sound = videoSound.toByteArray();
		output().write(sound, 0, sound.length);
		track.play();
	}

	/** Stops what the track is playing. */
	public void stopRecordAnVedio() {
		if (track != null) {
			track.pause();
			track.flush();
		}
	}

	public void clearRecordData() {
		voice.reset();
	}

	public void clearVedioData() {
		videoSound.reset();
	}

	/** Writes the video's sound as a 16-bit mono WAV file. */
	public void SaveAudioFile(String path, int unused) throws IOException {
		byte[] pcm = videoSound.toByteArray();
		ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
		header.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVEfmt ".getBytes()).putInt(16)
				.putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2).putShort((short) 2)
				.putShort((short) 16).put("data".getBytes()).putInt(pcm.length);
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(header.array());
			out.write(pcm);
		}
	}

	private AudioTrack output() {
		if (track == null) {
			track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT, Math.max(CHUNK * 20, AudioTrack.getMinBufferSize(RATE,
							AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)), AudioTrack.MODE_STREAM);
		}
		return track;
	}

	private void startTicking() {
		if (!handler.hasCallbacks(tick)) {
			handler.postDelayed(tick, 20);
		}
	}

	private void tick() {
		if (recording) {
			listen();
		}
		byte[] chunk = new byte[CHUNK * 2];
		if (playing != null) {
			int length = Math.min(chunk.length, playing.length - playPosition);
			System.arraycopy(playing, playPosition, chunk, 0, length);
			playPosition += length;
			if (playPosition >= playing.length) {
				playing = null;
				listener.RP_OnStopPlay();
			}
		}
		if (video) {
			videoSound.write(chunk, 0, chunk.length);
		}
		if (recording || playing != null || video) {
			handler.postDelayed(tick, 20);
		}
	}

	private void listen() {
		short[] samples = new short[CHUNK];
		int count = mic.read(samples, 0, CHUNK);
		int peak = 0;
		for (int i = 0; i < count; i++) {
			peak = Math.max(peak, Math.abs(samples[i]));
		}
		boolean loud = peak >= VOICE_LEVEL;
		if (loud && !inVoice) {
			inVoice = true;
			listening = true;
			silentChunks = 0;
			voice.reset();
			listener.RP_OnStartRecord();
		}
		if (!inVoice || count <= 0) {
			return;
		}
		ByteBuffer bytes = ByteBuffer.allocate(count * 2).order(ByteOrder.LITTLE_ENDIAN);
		bytes.asShortBuffer().put(samples, 0, count);
		voice.write(bytes.array(), 0, count * 2);
		silentChunks = loud ? 0 : silentChunks + 1;
		if (silentChunks >= SILENT_CHUNKS) {
			StopRecord();
			listener.RP_OnStopRecord();
			play(changed(voice.toByteArray()));
		}
	}

	private void play(byte[] sound) {
		listener.RP_OnStartPlay();
		output().write(sound, 0, sound.length);
		track.play();
		playing = sound;
		playPosition = 0;
	}

	/** Resamples the voice by the settings' speed, with linear interpolation. */
	private byte[] changed(byte[] pcm) {
		// In this stub one speed factor changes pitch and tempo together, since the voice is only
		// resampled; SoundTouch itself can shift pitch without changing tempo.
		ShortBuffer in = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
		double speed = soundtouch.speed();
		int length = (int) (in.limit() / speed);
		ByteBuffer out = ByteBuffer.allocate(length * 2).order(ByteOrder.LITTLE_ENDIAN);
		for (int i = 0; i < length; i++) {
			double position = i * speed;
			int at = (int) position;
			double fraction = position - at;
			int after = Math.min(at + 1, in.limit() - 1);
			out.putShort((short) Math.round(in.get(at) * (1 - fraction) + in.get(after) * fraction));
		}
		return out.array();
	}
}
