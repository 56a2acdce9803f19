/*
 * Lazily created singleton wrapper over the default SharedPreferences. init must run with a
 * Context before any put or get, because prefs starts out null. The runtime class of the value or
 * default chooses which typed accessor is used.
 */
package com.alralio.talking.spitfire.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {
	private SharedPreferences prefs = null;
	private static PreferenceStore instance = null;
	public static PreferenceStore getInstance() {
		if(instance == null) {
			instance = new PreferenceStore();
		}
		return instance;
	}
	public void init(Context context) {
		prefs =  PreferenceManager.getDefaultSharedPreferences(context);
	}
	/**
	 * Only Boolean, Integer, Float, Long and String values are stored. For any other type the
	 * commit still runs, with no change. commit writes synchronously.
	 */
	public void put(String key, Object object) {
		SharedPreferences.Editor editor = prefs.edit();
		if(object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if(object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if(object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if(object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else if(object instanceof String) {
			editor.putString(key, (String) object);
		}
		editor.commit();
	}
	/**
	 * The default's type picks the getter, so callers cast the result to that type; for example,
	 * get("omds", "") returns a String. A null default, or one of another type, is returned
	 * without reading prefs. Reading a key stored under a different type throws
	 * ClassCastException.
	 */
	public Object get(String key, Object defaultValue) {
		
		if(defaultValue instanceof Boolean) {
			defaultValue = prefs.getBoolean(key, (Boolean) defaultValue);
		} else if(defaultValue instanceof Integer) {
			defaultValue = prefs.getInt(key, (Integer) defaultValue);
		} else if(defaultValue instanceof Float) {
			defaultValue = prefs.getFloat(key, (Float) defaultValue);
		} else if(defaultValue instanceof Long) {
			defaultValue = prefs.getLong(key, (Long) defaultValue);
		} else if(defaultValue instanceof String) {
			defaultValue = prefs.getString(key, (String) defaultValue);
		}
		return defaultValue;
	}
}
