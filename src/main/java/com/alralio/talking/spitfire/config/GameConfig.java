/*
 * Holds the game's global settings as mutable static fields, and saves three small state arrays
 * through PreferenceStore. loadSettings rebuilds the three lock timers from stored strings and
 * reads the channel and distribution tag. It then calls restoreState to fill omdsStates,
 * lodmStates and bbjdStates. saveState writes one named array as comma-terminated tokens, and
 * restoreState reads them back with the same token table, so the two tables must stay in step.
 * PreferenceStore.init must have run before loadSettings, saveState or restoreState is called.
 */
package com.alralio.talking.spitfire.config;

import com.alralio.talking.spitfire.core.AdController;
import com.alralio.talking.spitfire.core.PreferenceStore;
import com.alralio.talking.spitfire.main.MainActivity;
import com.alralio.talking.spitfire.scene.timer.UnlockTimer;

public class GameConfig {

	public static float screenScaleX = 1f;
	public static float screenScaleY = 1f;

	/**
	 * Evaluated once when the class loads, so the external-storage path is fixed for the rest of
	 * the process.
	 */
	public static final String storageDir = StoragePaths.getVideoDirectory();

	/**
	 * Built at class load from MainActivity's package name, which gives a market link to this
	 * app's own listing.
	 */
	public static final String marketUrl = "market://details?id="
			+ MainActivity.class.getPackage().getName();
	public static int selectedLevel = 1;
	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
	public static int difficulty = 2;

	
	public static String primaryFontFile = "calibrib.ttf";
	public static String secondaryFontFile = "Rogued.ttf";
	public static int maxLevel = 7;
	
	/**
	 * Five timers built from constant arguments at class load; unlike lockTimerA to lockTimerC,
	 * nothing here reads them from preferences.
	 */
	public static final  UnlockTimer[] unlockTimers ={new UnlockTimer(600),  new UnlockTimer(5000), new UnlockTimer(36000),new UnlockTimer(80000),new UnlockTimer(180000)};
	/**
	 * Null until loadSettings runs; after that, each is rebuilt from a stored string.
	 */
	public static UnlockTimer lockTimerA;
	public static UnlockTimer lockTimerB;
	public static UnlockTimer lockTimerC;	
	public static float fontScale = 0.625f;
	
	public static final String[] giftNames = { "Gift", "Spree", "Pumpkin", "Balloon", "Fire hydrant", "Lantern" };
	public static final String[] seasonalNames = { "Snow"  };
	public static final String[] styleNames = {"Rough","Original"};
	
	/**
	 * Each slot holds -1, 0 or 1, and saveState and restoreState give each array its own
	 * three-letter token for each value. The array lengths fix how many slots are saved.
	 */
	public static int [] omdsStates = {-1,-1,-1,-1,-1,-1};
	public static int [] lodmStates = {-1};
	public static int [] bbjdStates = {-1,-1};
	
	/**
	 * Set by restoreState to the last index whose stored token maps to 1. It stays -1 when no
	 * token does.
	 */
	public static int lastLopIndex = -1;
	public static int lastHyjIndex = -1;
	public static String channel ="";
	public static String distributionTag = "";
	public static boolean firstRun = true;
	public static void loadSettings() {
			
		String _qsedx = (String) PreferenceStore.getInstance().get("qsedx", "");
		// When the stored string parses to 0, lockTimerC gets 100 instead. lockTimerB and
		// lockTimerA below take the parsed value as it is.
		if (UnlockTimer.parseMillis(_qsedx) == 0) {
			lockTimerC = new UnlockTimer(100);
		} else {
			lockTimerC = new UnlockTimer(UnlockTimer.parseMillis(_qsedx));
		}

		String _dfgfd = (String) PreferenceStore.getInstance().get("dfgfd", "");
		lockTimerB = new UnlockTimer(UnlockTimer.parseMillis(_dfgfd));
		
		String _vdsgs = (String) PreferenceStore.getInstance().get("vdsgs", "");
		lockTimerA = new UnlockTimer(UnlockTimer.parseMillis(_vdsgs));

		channel = (String) PreferenceStore.getInstance().get("fesa", "");
		// On the pub channel a hide-banner broadcast goes out at once; AdController also forces
		// banners off for that channel on every later call.
		if(GameConfig.channel.equals("pub")) {
			AdController.getInstance().sendAdBroadcast(false, "1");
		}
		distributionTag = (String) PreferenceStore.getInstance().get("vdsx", "");
		restoreState(); //反序列化在这里执行	
	}

	
	

	/**
	 * 序列化
	 */
	public static void saveState(String type) {		
		// Builds a fresh string on each call and replaces the stored one; an unknown type name
		// saves nothing. Example: bbjdStates {-1, 1} becomes "wsx,hyj,". A slot holding any value
		// other than -1, 0 or 1 writes no token.
		if (type.equals("omds")) {
			String newStr = "";
			for (int i = 0; i < omdsStates.length; i++) {
				if (omdsStates[i] == -1) {
					newStr += "hug,";
				} else if (omdsStates[i] == 0) {
					newStr += "zeo,";
				} else if (omdsStates[i] == 1) {
					newStr += "lis,";
				}
			}
			PreferenceStore.getInstance().put("omds", newStr);
		} else if (type.equals("lodm")) {
			String newStr = "";
			for (int i = 0; i < lodmStates.length; i++) {
				if (lodmStates[i] == -1) {
					newStr += "kjh,";
				} else if (lodmStates[i] == 0) {
					newStr += "iuy,";
				} else if (lodmStates[i] == 1) {
					newStr += "lop,";
				}
			}
			PreferenceStore.getInstance().put("lodm", newStr);
		} else if (type.equals("bbjd")) {
			String newStr = "";
			for (int i = 0; i < bbjdStates.length; i++) {
				if (bbjdStates[i] == -1) {
					newStr += "wsx,";
				} else if (bbjdStates[i] == 0) {
					newStr += "vfr,";
				} else if (bbjdStates[i] == 1) {
					newStr += "hyj,";
				}
			}
			PreferenceStore.getInstance().put("bbjd", newStr);
		}
	}

	/**
	 * 反序列化
	 */
	public static void restoreState() {
		// An empty stored string means nothing was saved, so the array keeps its current values.
		// split drops the empty piece after the final comma, so "hug,lis," gives two tokens for
		// slots 0 and 1. A token that is not recognised leaves its slot unchanged.
		String newStr = (String) PreferenceStore.getInstance().get("omds", "");
		if (!newStr.equals("")) {
			String[] itemStates = newStr.split(",");
			for (int i = 0; i < itemStates.length; i++) {
				if (itemStates[i].equals("hug")) {
					omdsStates[i] = -1;
				} else if (itemStates[i].equals("zeo")) {
					omdsStates[i] = 0;
				} else if (itemStates[i].equals("lis")) {
					omdsStates[i] = 1;
				}				
			}
		} 
		
		String newStr_lodm = (String) PreferenceStore.getInstance().get("lodm", "");
		if (!newStr_lodm.equals("")) {
			String[] itemStates = newStr_lodm.split(",");
			for (int i = 0; i < itemStates.length; i++) {
				if (itemStates[i].equals("kjh")) {
					lodmStates[i] = -1;
				} else if (itemStates[i].equals("iuy")) {
					lodmStates[i] = 0;
				} else if (itemStates[i].equals("lop")) {
					lodmStates[i] = 1;
					lastLopIndex = i;
				}				
			}
		} 

		String newStr_bbjd = (String) PreferenceStore.getInstance().get("bbjd", "");
		if (!newStr_bbjd.equals("")) {
			String[] itemStates = newStr_bbjd.split(",");
			for (int i = 0; i < itemStates.length; i++) {
				if (itemStates[i].equals("wsx")) {
					bbjdStates[i] = -1;
				} else if (itemStates[i].equals("vfr")) {
					bbjdStates[i] = 0;
				} else if (itemStates[i].equals("hyj")) {
					bbjdStates[i] = 1;
					lastHyjIndex = i;
				}				
			}
		}
	}
}
