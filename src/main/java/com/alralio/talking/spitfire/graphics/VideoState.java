/*
 * Recording state that MenuLayer's video button toggles.
 */
package com.alralio.talking.spitfire.graphics;

public enum VideoState {
	vedioing, vediostop;
}
