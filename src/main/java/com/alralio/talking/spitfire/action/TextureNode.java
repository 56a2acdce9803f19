/*
 * Draws one texture as a quad. create attaches a TextureLoader to a new CCTexture2D, then fills
 * three float buffers: four xyz vertices placed from the content size and offset, four opaque
 * white colors, and four texture coordinates inset by half a texel. setTexture swaps the texture
 * when the file name changes and rebuilds the size, vertices and coordinates, and draw binds the
 * texture and draws the four vertices as a triangle strip.
 */
package com.alralio.talking.spitfire.action;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.f.h;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.utils.FastFloatBuffer;

/**
 * 以纹理为基础的CCNode。
 * 
 */
public class TextureNode extends h {
	private CCTexture2D texture;
	private org.cocos2d.k.e contentRect;
	private org.cocos2d.k.d offset;
	float defaultScale = 0.5f;
	private String fileName, filePath;
	
	private FastFloatBuffer  vertexBuffer, texCoordBuffer,colorBuffer;

	private TextureNode(String file) {
		loadTexture(file);
	}

	public static TextureNode create(String file) {
		return new TextureNode(file);
	}

	/**
	 * 用于贴图的顶点,包裹贴图
	 * 
	 * @param rect
	 */
	private void updateTexCoords(org.cocos2d.k.e rect) {
		float w = 1.0f;
		float h = 1.0f;

		if (texture != null) {
			w = texture.pixelsWide();
			h = texture.pixelsHigh();
		}	
		
		// Half-texel inset so sampling hits pixel centers: with w 64, rect.a.a 0 and rect.b.a 64,
		// left is 1/128 and right is 1/128 + 126/128 = 127/128.
		float left = (2 * rect.a.a + 1) / (2 * w);
		float right = left + (rect.b.a * 2 - 2) / (2 * w);
		float top = (2 * rect.a.b + 1) / (2 * h);
		float bottom = top + (rect.b.b * 2 - 2) / (2 * h);
		
		// Corner order matches updateVertices with top and bottom swapped, so the image's first
		// rows go to the vertex named bottom there.
		texCoordBuffer.put(0, left);
		texCoordBuffer.put(1, top);
		
		texCoordBuffer.put(2, left);
		texCoordBuffer.put(3, bottom);
		
		texCoordBuffer.put(4, right);
		texCoordBuffer.put(5, top);
		
		texCoordBuffer.put(6, right);
		texCoordBuffer.put(7, bottom);
		
		texCoordBuffer.position(0);

	}

	private void loadTexture(String file) {
		
		texture = createTexture(file);
		
		this.fileName = file;
		// filePath keeps this first file; only fileName follows later setTexture calls.
		this.filePath = file;
		
		if(texture != null) {
			org.cocos2d.k.f size = texture.getContentSize();
			contentRect = org.cocos2d.k.e.a(org.cocos2d.k.d.b(), size);
			
			// Must run before updateTexCoords, which writes into texCoordBuffer allocated there.
			initBuffers();
			updateTexCoords(contentRect);
			
		} else {
			org.cocos2d.b.a_2.c("AniCCNode", "Unable to load texture from file: " + file);
		}
	}
	
	
	private CCTexture2D createTexture(String file) {
		CCTexture2D ret = new CCTexture2D();
		ret.setLoader(new TextureLoader(this, file));
		return ret;
	}
	
	/**
	 * 以当前坐标位置(offset)作参照设置顶点
	 */
	public void updateVertices() {

		// Needs initBuffers to have run; writes 12 floats, four vertices of x, y and z = 0, then
		// rewinds.
		float left = 0 + offset.a;
		float top = 0 + offset.b;
		float right = contentRect.b.a + left;
		float bottom = contentRect.b.b + top;

		vertexBuffer.position(0);
		
		vertexBuffer.put(left);
		vertexBuffer.put(bottom);
		vertexBuffer.put(0f);
		
		vertexBuffer.put(left);
		vertexBuffer.put(top);
		vertexBuffer.put(0f);
		
		vertexBuffer.put(right);
		vertexBuffer.put(bottom);
		vertexBuffer.put(0f);
		
		vertexBuffer.put(right);
		vertexBuffer.put(top);
		vertexBuffer.put(0f);
		
		vertexBuffer.position(0);
	}

	protected void initBuffers() {

		// 顶点设置步骤
		
        // Vertex array
        vertexBuffer = new FastFloatBuffer(3*4);
        // Color array
        colorBuffer = new FastFloatBuffer(4*4);
        // Texture coord array
        texCoordBuffer = new FastFloatBuffer(8);
		
		
		// offset has to be set before updateVertices, which reads it.
		offset = org.cocos2d.k.d.b();
		updateVertices();

        // 设置CCNode的锚点为矩形的中心点
        anchorPoint_.b(0.5f, 0.5f);
        
		// The same white, alpha 1, for each of the four vertices.
		colorBuffer.put(1f).put(1f).put(1f).put(1f);
		colorBuffer.put(1f).put(1f).put(1f).put(1f);
		colorBuffer.put(1f).put(1f).put(1f).put(1f);
		colorBuffer.put(1f).put(1f).put(1f).put(1f);
        colorBuffer.position(0);

	}

	/**
	 * 在贴图名不相同的情况下，进行贴图的置换
	 * @param file
	 */
	public void setTexture(String file) {
		// contentRect and both coordinate buffers follow the new file's size; filePath keeps the
		// first file.
		if (!fileName.equalsIgnoreCase(file)) {
			// Reached only when the names differ ignoring case, so a name that differs only in
			// case keeps the current texture.
			fileName = file;

			if (texture != null) {
				// The old texture is released before its replacement is created.
				texture.releaseTexture(org.cocos2d.f.c.d_2);
			}
				
			this.texture = createTexture(file);
			contentRect = org.cocos2d.k.e.a(org.cocos2d.k.d.b(), texture.getContentSize());
			updateVertices();
			updateTexCoords(contentRect);
		}
	}
	
	@Override
	public void draw(GL10 gl) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.name());
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer.bytes);
		gl.glColorPointer(4,  GL10.GL_FLOAT, 0, colorBuffer.bytes);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0,  texCoordBuffer.bytes);
		// Four vertices as a strip make two triangles covering the quad.
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

}
