// Stand-in for the cocos2d engine's logger (obfuscated name).
package org.cocos2d.b;

public class a_2 {
	public static void c(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
