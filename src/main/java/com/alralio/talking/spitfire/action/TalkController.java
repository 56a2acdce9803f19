/*
 * Drives the character's animation, recording and video export through a single lazily created
 * instance. Each update tick advances a frame counter by the current action's PlayMode, plays a
 * sound when a trigger frame is reached, and when a normal action runs out switches to a different
 * random idle. playAction filters new actions through the conflict masks and starts or stops
 * microphone recording by action id before making them current, and the RecordAndPlay callbacks
 * switch to the listen, speak and speak-end actions. While video recording is on, each tick
 * appends the shown frame and overlay names, which playback steps through and exportVideo turns
 * into JPEGs encoded with the recorded audio.
 */
package com.alralio.talking.spitfire.action;

import android.graphics.Bitmap;
import android.util.Log;

import com.ffmpeg.FFMPEGInterface;
import com.soundtouch.RecordAndPlay;
import com.soundtouch.RecordAndPlay.RPListener;

import com.alralio.talking.spitfire.config.FileUtils;
import com.alralio.talking.spitfire.config.GameConfig;
import com.alralio.talking.spitfire.core.PreferenceStore;
import com.alralio.talking.spitfire.core.SoundManager;
import com.alralio.talking.spitfire.graphics.PhotoLayer;
import com.alralio.talking.spitfire.scene2.MenuLayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class TalkController implements RPListener
{
	private static TalkController instance;

	private String framePrefix;// 图片名字前缀
	private int currentId;
	private int frameCounter;// 每次动作帧计数器
	private int frameTotal;// 动作总图片数
	private PlayMode playMode;
	/**
	 * Points at the current ActionData's own array, so resetFrameState's -1 fill lands in the
	 * previous action's array, which ActionTable never hands out twice.
	 */
	private int[] triggerFrames;
	private int triggerIndex;
	/**
	 * Last id from ActionTransition, kept so the matching sound can be stopped later; starts at 9
	 * and is -5 after a trigger with no mapping.
	 */
	private int pendingActionId;
	private ActionData currentAction;

	private boolean recording;
	private boolean playingBack;

	private ArrayList<String> frameNames;
	private ArrayList<String> frameSwNames;
	/**
	 * Frame count of the last recording, set only in stopVideoRecording; playback and export stop
	 * at this count.
	 */
	private int recordedCount;
	private int playbackIndex;

	private boolean paused;

	private int lastIdleIndex = 0;

	private Random random;

	public RecordAndPlay recorder;

	/**
	 * Sum of deltaTime over recorded ticks; it is the divisor for the export frame rate.
	 */
	private float elapsedSeconds;
	private int speakIndex;

	private TalkController()
	{
		recorder = new RecordAndPlay(this);
		random = new Random();
		resetRecordState();
		// Must come before resetFrameState, which loops over triggerFrames and would hit a null
		// array without it.
		initTriggers();
		resetFrameState();
	}

	public static TalkController getInstance()
	{
		if (instance == null)
		{
			instance = new TalkController();
		}
		return instance;
	}

	// ==========对话行为触发==============

	private void onPhaseChanged(int phaseId)
	{
		// Idle ids 6 to 8 start microphone recording, so recording runs whenever an idle plays;
		// ids 2 to 5 also end any speech playback before stopping; listen (13) leaves the recorder
		// alone; every other id stops recording.
		switch (phaseId)
		{
		case 6:
		case 7:
		case 8:
			startRecording();
			break;
		case 2:
		case 3:
		case 4:
		case 5:
			if (recorder.isSpeaking())
			{
				recorder.endSpeak();
			}
			stopRecording();
			break;
		case 13:
			break;
		default:
			stopRecording();
			break;
		}
	}

	private void recordFrame(float deltaTime)
	{
		if (!recording)
		{
			return;
		}

		String assetName = getCurrentFrameName();
		// Listen ticks record a rotating speak_ frame name instead of the listen frame, and speak
		// (14) ticks record nothing.
		if (currentId == 13)
		{
			assetName = nextSpeakFrame();
		}
		else if (currentId == 14)
		{
			return;
		}

		frameNames.add(assetName);
		String swAssetName = getCurrentSwName();
		frameSwNames.add(swAssetName);
		elapsedSeconds += deltaTime;

		// Past 15 seconds resetPlayback is called on the MenuLayer obtained here, and again on
		// every later recorded tick while recording stays on.
		if (elapsedSeconds > 15f)
		{
			MenuLayer menu = (MenuLayer) org.cocos2d.f.c
					.e().d();
			menu.resetPlayback();
		}
	}

	/**
	 * resetFrameState runs first, then all playback fields are copied from the new action, so
	 * counting restarts at frame 0 and trigger index 0.
	 */
	private void applyAction(ActionData action)
	{
		resetFrameState();
		currentAction = action;
		currentId = action.getId();
		playMode = action.getMode();
		framePrefix = action.getName();
		frameTotal = action.getFrameCount();
		triggerFrames = action.getFrameIndices();
	}

	/**
	 * Also stops the sound from the last trigger unless the prologue is current; ids 17 and 5 were
	 * started looped, so they stop all sounds. The stop happens even when the result is true.
	 * Returns false when no action has played yet.
	 */
	private boolean hasConflict(ActionData nextAction)
	{
		boolean conflict = false;
		if (currentAction != null)
		{
			if (currentId != 1)
			{
				if (pendingActionId == 17 || pendingActionId == 5)
				{
					SoundManager.getInstance().stopAll();
				}
				else
				{
					SoundManager.getInstance().stop(pendingActionId);
				}
			}
			int conflictMask = currentAction.getConflictMask();
			int groupMask = nextAction.getGroupMask();
			int result = conflictMask & groupMask;
			if (result > 0)
			{
				conflict = true;
			}
		}
		return conflict;
	}

	private void resetRecordState()
	{
		frameNames = new ArrayList<String>();
		frameSwNames = new ArrayList<String>();
		recording = false;
		playingBack = false;
		elapsedSeconds = 0;
		speakIndex = 0;
		recordedCount = 0;
		playbackIndex = 0;
	}

	/**
	 * Three-slot placeholder so resetFrameState has an array before any action exists.
	 */
	private void initTriggers()
	{
		triggerFrames = new int[3];
		pendingActionId = 9;
	}

	private void resetFrameState()
	{
		for (int i = 0; i < triggerFrames.length; i++)
		{
			triggerFrames[i] = -1;
		}
		triggerIndex = 0;
		frameCounter = 0;
		paused = false;
	}

	/**
	 * Yields 1 to 30 and then 0: from 30 the increment gives 31, which resets to 0, naming
	 * speak_000.png.
	 */
	private String nextSpeakFrame()
	{
		speakIndex = speakIndex + 1;
		if (speakIndex > 30)
		{
			speakIndex = 0;
		}
		return "speak/speak_" + String.format("%03d.png", speakIndex);
	}

	private void triggerCurrentFrame()
	{
		// update increments before calling this, so a trigger of 1 fires on the tick where the
		// counter becomes 2.
		if (frameCounter - 1 == triggerFrames[triggerIndex])
		{
			pendingActionId = ActionTransition.getNextAction(currentId,
					triggerIndex);
			// The index stops at the last slot instead of running past the array.
			if (triggerIndex < triggerFrames.length - 1)
			{
				triggerIndex = triggerIndex + 1;
			}
			if (pendingActionId < 0)
			{
				return;
			}
			// Ids 17 and 5 start looped, which is why hasConflict stops every sound for them.
			if (pendingActionId == 17 || pendingActionId == 5)
			{
				SoundManager.getInstance().playLooped(pendingActionId, false);
			}
			else
			{
				SoundManager.getInstance().play(pendingActionId);
			}
		}
	}

	private void pickRandomIdle()
	{
		int idx = lastIdleIndex;
		// Redraws until the index differs, so the same idle never plays twice in a row; since
		// lastIdleIndex starts at 0, the first idle is 7 or 8.
		while (lastIdleIndex == idx)
		{
			idx = random.nextInt(3);
		}
		lastIdleIndex = idx;
		playAction(ActionTable.getIdleAction(idx));
	}

	@Override
	public void RP_OnError()
	{
	}

	@Override
	public void RP_OnStartPlay()
	{
		recorder.stopRecordAnVedio();
		// Speak (14) is a loop action, so the talking frames run until speak-end or another action
		// replaces them.
		playAction(ActionTable.getAction(14));
		if (recorder != null)
		{
			recorder.startSpeak();
		}
	}

	@Override
	public void RP_OnStartRecord()
	{
		playAction(ActionTable.getAction(13));

	}

	@Override
	public void RP_OnStopPlay()
	{
		recorder.stopRecordAnVedio();
		// Speak-end is played only while speaking is still active; endSpeak runs afterwards in
		// every case.
		if (recorder != null && recorder.isSpeaking())
		{
			playAction(ActionTable.getAction(18));
		}

		if (recorder != null)
		{
			recorder.endSpeak();
		}
	}

	@Override
	public void RP_OnStopRecord()
	{
	}

	/**
	 * 更新帧计数器，并在需要时触发下一动作。
	 */
	public void update(float deltaTime)
	{
		if (paused)
		{
			return;
		}

		if (playMode == PlayMode.normal)
		{
			frameCounter = frameCounter + 1;
			// Counts 0 to frameTotal shown, and the tick that reaches frameTotal + 1 starts an
			// idle. Example: a 20-frame idle shows 0 through 20 and the 21st tick switches.
			if (frameCounter > frameTotal)
			{
				pickRandomIdle();
			}
		}
		else if (playMode == PlayMode.loop)
		{
			frameCounter = frameCounter + 1;
			if (currentId == 14)
			{
				if (frameCounter > frameTotal)
				{
					// Speak wraps to 5, not 0, so frames 0 to 4 play once per speech; with 15
					// frames the counter runs 14, 15, then 5.
					frameCounter = 5;
				}
			}
			else if (frameCounter > frameTotal)
			{
				frameCounter = 0;
			}
		}
		else if (playMode == PlayMode.stay)
		{
			// Holds at frameTotal; for listen, endListen is called on any tick where the recorder
			// still reports listening.
			if (frameCounter < frameTotal)
			{
				frameCounter = frameCounter + 1;
			}
			if (currentId == 13)
			{
				if (recorder.islistening())
				{
					recorder.endListen();
				}
			}

		}

		// Runs after the counter moves, so triggers and recorded names both use the new frame
		// number.
		triggerCurrentFrame();
		recordFrame(deltaTime);
	}

	public void playAction(ActionData nextAction)
	{
		// A refused action changes no animation state, though hasConflict may already have stopped
		// a sound.
		if (hasConflict(nextAction))
		{
			return;
		}
		onPhaseChanged(nextAction.getId());
		applyAction(nextAction);
	}

	/**
	 * 按选定的声音处理方式设置变声参数。
	 */
	public void applyVoiceSettings()
	{
		
		// The values -1, 0 and 1 select three SoundTouch presets; any other value leaves the
		// current settings unchanged.
		if (GameConfig.lastHyjIndex == -1)
		{
			recorder.soundtouch.setRateChange(1.35f);
			recorder.soundtouch.setTempoChange(0);
			recorder.soundtouch.setPitchSemiTones(9.37f);
		}
		else if (GameConfig.lastHyjIndex == 0)
		{
			recorder.soundtouch.setRateChange(0);
			recorder.soundtouch.setTempoChange(0);
			recorder.soundtouch.setPitchSemiTones(-10);
		}
		else if (GameConfig.lastHyjIndex == 1)
		{
			recorder.soundtouch.setRateChange(10);
			recorder.soundtouch.setTempoChange(0);
			recorder.soundtouch.setPitchSemiTones(0);
		}
	}

	public String getFramePrefix()
	{
		return framePrefix;
	}

	public int getFrameIndex()
	{
		return frameCounter;
	}

	public int getCurrentId()
	{
		return currentId;
	}

	/**
	 * 开始录音
	 */
	public void startRecording()
	{
		if (recorder != null)
			recorder.startRecord();
	}

	/**
	 * 停止录音
	 */
	public void stopRecording()
	{
		if (recorder != null)
			recorder.StopRecord();
	}

	/*
	 * 重新录制
	 */
	public void clearRecording()
	{
		SoundManager.getInstance().stop(pendingActionId);
		recorder.stopRecordAnVedio();
		recorder.clearRecordData();
		recorder.clearVedioData();
	}

	/**
	 * 开始视频录像
	 */
	public void startVideoRecording()
	{
		if (recorder != null)
		{
			recorder.starVedio();
			recording = true;
			// Starting a recording discards the previous one's frames and timing.
			frameNames.clear();
			frameSwNames.clear();
			playbackIndex = 0;
			recordedCount = 0;
			elapsedSeconds = 0f;
			speakIndex = 0;
		}
	}

	/**
	 * 结束视频录像
	 */
	public void stopVideoRecording()
	{
		if (recorder != null)
		{
			recording = false;
			// recordedCount is fixed here, so frames appended after this call are not played back
			// or exported.
			recordedCount = frameNames.size();
			recorder.stopVedio();
		}
	}

	/**
	 * 返回当前要显示的帧图片名字
	 * 
	 * @return
	 */
	public String getCurrentFrameName()
	{
		String name;

		// Reads playbackIndex without advancing, so the first entry shown is 0. getCurrentSwName
		// reads the same index and then advances it, so call this first, once per frame. At
		// recordedCount, prologue frame 0 is shown and getCurrentSwName ends playback.
		if (playingBack)
		{
			if (playbackIndex == recordedCount)
			{
				name = "prologue/prologue_000.png";
			}
			else
			{
				name = frameNames.get(playbackIndex);
			}
		}
		else
		{
			int frameId = getFrameIndex();
			name = getFramePrefix() + String.format("%03d.png", frameId);
		}
		return name;
	}

	/**
	 * 返回当前要显示的sw图片名字
	 * 
	 * @return
	 */
	public String getCurrentSwName()
	{
		String name;

		if (playingBack)
		{
			if (playbackIndex == recordedCount)
			{
				// Playback finished.
				playingBack = false;
				playbackIndex = 0;

				// End of playback: the panel and playback calls run on the MenuLayer obtained
				// here, and the overlay falls back to prologue frame 0.
				MenuLayer menu = (MenuLayer) org.cocos2d.f.c
						.e().d();
				menu.showSecondPanel();
				menu.startPlayback();
				name = "prologue/prologue_sw_000.png";
			}
			else
			{
				name = frameSwNames.get(playbackIndex++);
			}
		}
		else
		{
			// Only the prologue and actions 4 and 5 have per-frame overlay images; every other
			// action uses one shared image.
			if (getCurrentId() == 4 || getCurrentId() == 5
					|| getCurrentId() == 1)
			{
				int frameId = getFrameIndex();
				name = getFramePrefix() + String.format("sw_%03d.png", frameId);
			}
			else
			{
				name = "normal_sw.png";
			}
		}
		return name;
	}

	/**
	 * 从第一个动作开始播放
	 */
	public void startPrologue()
	{
		recorder.clearVedioData();
		resetFrameState();
		// The prologue's group 16 matches no conflict mask in ActionTable, so this call is never
		// refused; its id 1 also stops microphone recording.
		playAction(ActionTable.getAction(1));
		MenuLayer menu = (MenuLayer) org.cocos2d.f.c
				.e().d();
		menu.showFirstPanel();
		menu.stopPlayback();
	}

	/**
	 * 开始回放录制的视频。
	 */
	public void startPlayback()
	{
		recorder.stopRecordAnVedio();
		// Playback starts at playbackIndex, which startVideoRecording and the end of the previous
		// playback set to 0.
		this.playingBack = true;
		recorder.playVedioSound();
	}

	/**
	 * 暂停帧计数器
	 */
	public void pauseTalk()
	{
		paused = true;
	}

	/**
	 * 通过FFMPEG编码导出mp4格式视频.
	 * 
	 */
	public void exportVideo()
	{
		recorder.stopRecordAnVedio();
		pauseTalk();// 导出视频时停止Talk的刷新

		// 检查文件夹是否存在，不存在就创建
		File dir = new File(GameConfig.storageDir);
		if (!dir.exists())
		{
			FileUtils.ensureDirectory(dir);
		}

		// 生成声音文件
		String audioFileName = GameConfig.storageDir + "vediovoice.wav";
		try
		{
			// If the audio cannot be saved the export stops here, before any image is written.
			recorder.SaveAudioFile(audioFileName, 0);
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
			return;
		}

		// 生成图片文件
		try
		{
			// Frame i is written as vedioaction%03d.jpg, the same pattern handed to the encoder
			// below.
			for (int i = 0; i < recordedCount; i++)
			{
				String strFrameName = frameNames.get(i);

				if (strFrameName != null)
				{
					String jpgFileName = GameConfig.storageDir
							+ String.format("vedioaction%03d.jpg", i);
					File jpgFile = new File(jpgFileName);

					try
					{
						jpgFile.createNewFile();
					}
					catch (IOException e)
					{
					}

					FileOutputStream out = null;
					try
					{
						out = new FileOutputStream(jpgFile);
					}
					catch (FileNotFoundException e)
					{
						e.printStackTrace();
						continue;
					}

					Bitmap bg = PhotoLayer.loadBitmap("BG.jpg");

					// BG2.jpg replaces BG.jpg whenever lastLopIndex is not -1.
					if (GameConfig.lastLopIndex != -1)
					{
						bg = PhotoLayer.loadBitmap("BG2.jpg");
					}

					Bitmap frame = PhotoLayer.loadBitmap(strFrameName);
					Bitmap sw = PhotoLayer
							.loadBitmap(frameSwNames.get(i));

					Bitmap combination = PhotoLayer.composeBitmap(bg,
							sw, frame);

					// Quality 100 is the highest JPEG quality Bitmap.compress accepts.
					combination.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					out.close();
				}
				else
				{
					break;
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		// 生成视频文件
		int totalVedio = (Integer) PreferenceStore.getInstance().get(
				"vediocount", 0);
		// The counter is bumped before encoding, so each export gets a new file number; it is
		// stored only after jpgToVideo returns.
		totalVedio++;

		// Frames per recorded second, not truncated: 300 frames in 12.5 s gives 24.0.
		float frameRate = recordedCount / elapsedSeconds;

		FFMPEGInterface.jpgToVideo(audioFileName, GameConfig.storageDir
				+ "vedioaction%03d.jpg", String.valueOf(frameRate), "320x480",
				"mpeg4", GameConfig.storageDir + "TalkingPrimitiveVedio"
						+ String.format("%d.mp4", totalVedio));

		PreferenceStore.getInstance().put("vediocount", totalVedio);

		// 清除剩余制片时产生的图片和声音
		File[] files = dir.listFiles();
		for (int n = 0; n < files.length; n++)
		{
			if (files[n].toString().endsWith(".jpg")
					|| files[n].toString().endsWith(".wav"))
			{
				boolean deleted = files[n].delete();
				if (!deleted)
				{
					Log.d("vediostatus", "delete fail");
				}
			}
		}

	}
}
