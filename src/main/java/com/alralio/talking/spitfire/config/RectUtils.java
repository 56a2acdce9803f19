/*
 * Builds a rectangle from two corner points, measuring its origin y from a fixed height of 800;
 * for example, corners (10,100) and (50,300) give origin (10,500) and size 40 by 200.
 */
package com.alralio.talking.spitfire.config;

import org.cocos2d.k.d;
import org.cocos2d.k.e;

public class RectUtils {
	public static e rectFromPoints(d lowerLeft, d upperRight) {
		float originX = lowerLeft.a;
		float originY = 800 - upperRight.b;
		float width = upperRight.a - lowerLeft.a;
		float height = upperRight.b - lowerLeft.b;
		return e.a(originX, originY, width, height);
	}
	
}
