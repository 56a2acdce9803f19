// Stand-in for the cocos2d engine's texture: holds its image; there is no GL thread, so a loader
// runs at once.
package org.cocos2d.opengl;

import android.graphics.Bitmap;

public class CCTexture2D implements GLResourceHelper.Resource {
	private static int lastName;
	/**
	 * Names come from a static counter here, whereas the engine gets them from OpenGL.
	 */
	private final int name = ++lastName;
	private Bitmap image;

	public void setLoader(GLResourceHelper.GLResourceLoader loader) {
		loader.load(this);
	}

	public Bitmap.Config pixelFormat() {
		return Bitmap.Config.ARGB_8888;
	}

	public void initWithImage(Bitmap bitmap) {
		image = bitmap;
	}

	public Bitmap getImage() {
		return image;
	}

	public int pixelsWide() {
		return image == null ? 0 : image.getWidth();
	}

	public int pixelsHigh() {
		return image == null ? 0 : image.getHeight();
	}

	public org.cocos2d.k.f getContentSize() {
		return org.cocos2d.k.f.a(pixelsWide(), pixelsHigh());
	}

	public void releaseTexture(javax.microedition.khronos.opengles.GL10 gl) {
		image = null;
	}

	public int name() {
		return name;
	}
}
