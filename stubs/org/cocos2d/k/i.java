// Stand-in for the cocos2d engine (obfuscated name): an RGB colour and its constants.
package org.cocos2d.k;

public class i {
	public static final i a = new i(255, 255, 255);
	public static final i g = new i(0, 0, 0);
	public final int red, green, blue;

	i(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
