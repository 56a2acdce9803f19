// Stand-in for the cocos2d engine's animation (obfuscated name): a list of frames.
package org.cocos2d.f;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
	private final List<SpriteFrame> frames = new ArrayList<>();

	public static a_2 a(String name) {
		// The name is ignored here; cocos2d's animation keeps it.
		return new a_2();
	}

	public void a(SpriteFrame frame) {
		frames.add(frame);
	}

	public List<SpriteFrame> getFrames() {
		return frames;
	}
}
