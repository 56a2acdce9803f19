// Stand-in for the cocos2d engine's float buffer: a direct FloatBuffer in native order.
package org.cocos2d.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class FastFloatBuffer {
	public final FloatBuffer bytes;

	public FastFloatBuffer(int capacity) {
		bytes = ByteBuffer.allocateDirect(capacity * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	public FastFloatBuffer put(float value) {
		bytes.put(value);
		return this;
	}

	public void put(int index, float value) {
		bytes.put(index, value);
	}

	public void position(int position) {
		bytes.position(position);
	}
}
