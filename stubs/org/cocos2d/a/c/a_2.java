// Stand-in for the cocos2d engine (obfuscated name): shows an animation's frames in turn.
package org.cocos2d.a.c;

import java.util.List;

import org.cocos2d.f.SpriteFrame;

public class a_2 extends org.cocos2d.a.Action {
	private final List<SpriteFrame> frames;

	private a_2(float duration, List<SpriteFrame> frames) {
		super(duration);
		this.frames = frames;
	}

	public static a_2 a(float duration, org.cocos2d.f.a_2 animation, boolean restoreFrame) {
		// restoreFrame is ignored here; cocos2d's animate shows the sprite's original frame again
		// when it stops.
		return new a_2(duration, animation.getFrames());
	}

	@Override
	protected void update(float t) {
		int index = Math.min(frames.size() - 1, (int) (t * frames.size()));
		((org.cocos2d.f.j) target).c(frames.get(index));
	}
}
