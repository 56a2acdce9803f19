/*
 * Keeps process-wide settings in static fields: a version name chosen by versionVariant, device
 * and channel ids fetched from DeviceUtils once and cached, and flags and strings that other code
 * reads and assigns directly.
 */
package com.app.config;

import sdk.util.DeviceUtils;

import android.content.Context;

public class AppConfig {

	public static int versionVariant;
	public static int platformCode;
	// 设备 ID
	private static String deviceId = null;
	// 渠道 ID
	private static String channelId = null;
	// session key
    public static String sessionKey = null;
    // app secret
    public static String appSecret = null;
    public static boolean vibrationEnabled = true;
    // record log
    public static boolean loggingEnabled = true;
    // update app
    public static boolean updateEnabled = true;
    // analytics
    public static boolean analyticsEnabled = true;
    // 超时时间
    public static long timeoutMillis = 30000;

	// 版本名
	public static String getVersionName() {
		// Variant 1 adds a fourth component; any other value, including the default 0, gives the
		// three-part name.
		if (versionVariant == 1) {
			return "5.4.2.0";
		} else {
			return "5.4.2";
		}
	}
	
	// 设备ID
	public static String getDeviceId(Context context) {
		// Cached after the first non-null lookup; a null result is looked up again on the next
		// call, and setDeviceId replaces the cached value.
		if(deviceId == null) {
			deviceId = DeviceUtils.getDeviceId(context);
		}
		return deviceId;
	}
	
	public static void setDeviceId(String value) {
		deviceId = value;
	}
	
	// 渠道ID
	public static String getChannelId(Context context) {
		// Same caching as the device id; setChannelId overrides it.
		if(channelId == null) {
			channelId = DeviceUtils.getChannelId(context);
		}
		return channelId;
	}
	
	public static void setChannelId(String value) {
		channelId = value;
	}
	
	// 标签信息
	public static String tag = "";
	
	// 额外信息
	public static String extraInfo = "";
	
    // debug mode
    public static boolean debugMode = false;
    
	private static double[] sampleBuffer = null;

	/**
	 * Returns the array itself, not a copy.
	 */
	public static double[] getSampleBuffer() {
		return sampleBuffer;
	}
}
