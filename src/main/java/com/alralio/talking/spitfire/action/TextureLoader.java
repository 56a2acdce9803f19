/*
 * Supplies the pixels for a CCTexture2D when the texture asks its loader: load opens the stored
 * asset path, decodes it in the texture's pixel format at reduced size, and hands the bitmap to
 * initWithImage.
 */
package com.alralio.talking.spitfire.action;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.opengl.GLResourceHelper.GLResourceLoader;
import org.cocos2d.opengl.GLResourceHelper.Resource;

/**
 * 从assets加载贴图资源。
 * 
 */
class TextureLoader implements GLResourceLoader {
	
	final TextureNode owner;
	private final String assetPath;
	
	TextureLoader(TextureNode gameObject, String assetPath) {
		owner = gameObject;
		this.assetPath = assetPath;
	}

	@Override
	public void load(Resource resource) {
		
	    try {
			//加载图片资源，start
			final InputStream stream = org.cocos2d.f.c.e().b().getAssets().open(assetPath);
			
			//图片资源相关设置，start
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 2 keeps every second pixel each way, so a 640×960 asset decodes to
			// 320×480.
			options.inSampleSize = 2;//图片显示的尺寸是实际的一半。
			options.inPreferredConfig = ((CCTexture2D)resource).pixelFormat();
			
			Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
			stream.close();//关闭资源流
			//图片资源相关设置，end
			((CCTexture2D)resource).initWithImage(bitmap);
			//加载图片资源，end
		} catch (IOException e) {
			// On a read failure the error is only printed and initWithImage is not called.
			e.printStackTrace();
		}

	}

}
