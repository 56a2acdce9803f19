/*
 * How TalkController.update advances frames: normal ends on an idle, loop wraps, stay holds.
 */
package com.alralio.talking.spitfire.action;

public enum PlayMode
{
	normal,
	stay,
	loop
}
