// Stand-in for the cocos2d engine's sprite (obfuscated name): a node showing a texture rectangle,
// sized as the real image or frame. Nothing is drawn.
package org.cocos2d.f;

import java.io.IOException;
import java.io.InputStream;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.cocos2d.opengl.CCTexture2D;

public class j extends h {
	private SpriteFrame frame;

	j() {
		setAnchorPoint(0.5f, 0.5f);
	}

	/** A sprite of a whole image from the assets. */
	public static j a(String file) {
		// Each call decodes the image anew; cocos2d takes the texture from its shared texture
		// cache.
		return a(textureOf(file), null);
	}

	/** A sprite of a frame from the frame cache. */
	public static j a(String frameName, boolean fromCache) {
		SpriteFrame frame = l.a().b(frameName);
		if (frame == null) {
			throw new IllegalArgumentException("no frame " + frameName);
		}
		j sprite = new j();
		sprite.c(frame);
		return sprite;
	}

	public static j a(Bitmap bitmap) {
		CCTexture2D texture = new CCTexture2D();
		texture.initWithImage(bitmap);
		return a(texture, null);
	}

	/** A sprite of a rectangle of the texture; a null rectangle takes the whole texture. */
	public static j a(CCTexture2D texture, org.cocos2d.k.e rect) {
		if (rect == null) {
			rect = org.cocos2d.k.e.a(0, 0, texture.pixelsWide(), texture.pixelsHigh());
		}
		j sprite = new j();
		sprite.c(new SpriteFrame(null, texture, rect));
		return sprite;
	}

	static CCTexture2D textureOf(String file) {
		try (InputStream in = c.e().b().getAssets().open(file)) {
			CCTexture2D texture = new CCTexture2D();
			texture.initWithImage(BitmapFactory.decodeStream(in));
			return texture;
		} catch (IOException ex) {
			throw new IllegalArgumentException("no image " + file, ex);
		}
	}

	public void c(SpriteFrame displayFrame) {
		frame = displayFrame;
		setContentSize(org.cocos2d.k.f.a(frame.rect.b.a, frame.rect.b.b));
	}

	public SpriteFrame getDisplayFrame() {
		return frame;
	}

	public CCTexture2D i() {
		return frame.texture;
	}
}
