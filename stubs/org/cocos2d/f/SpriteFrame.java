// Stand-in for the cocos2d engine: a named rectangle of a texture.
package org.cocos2d.f;

import org.cocos2d.opengl.CCTexture2D;

public class SpriteFrame {
	final String name;
	final CCTexture2D texture;
	/**
	 * Only the rectangle is kept; cocos2d's frame also holds an offset, a rotation flag and an
	 * untrimmed size.
	 */
	final org.cocos2d.k.e rect;

	SpriteFrame(String name, CCTexture2D texture, org.cocos2d.k.e rect) {
		this.name = name;
		this.texture = texture;
		this.rect = rect;
	}

	public String getName() {
		return name;
	}
}
