/*
 * Holds one animation action: its asset prefix, frame count, play mode, trigger frames and two bit
 * masks that TalkController ANDs together to decide whether a new action may replace the current
 * one.
 */
package com.alralio.talking.spitfire.action;

public class ActionData
{
	private String name;
	private int id;//动作id
	private int frameCount;//图片数量
	private int groupMask;//组id
	private int conflictMask;//需要组id的列表
	private PlayMode mode; 
	/**
	 * Frame numbers where transitions fire, read in order by TalkController; the getter hands out
	 * this same array, not a copy.
	 */
	private int[] frameIndices;
	
	public ActionData(int id,String name,int frameCount,int[] frameIndices,int groupMask,int conflictMask,PlayMode mode)
	{
		this.id = id;
		this.name = name;
		this.frameCount = frameCount;
		this.frameIndices = frameIndices;
		this.groupMask = groupMask;
		this.conflictMask = conflictMask;
		this.mode = mode;
	}
	public String getName() {
		return name;
	}
	public int getFrameCount() {
		return frameCount;
	}
	public int getGroupMask() {
		return groupMask;
	}
	public int getConflictMask() {
		return conflictMask;
	}
	public PlayMode getMode() {
		return mode;
	}
	public int getId() {
		return id;
	}
	public int[] getFrameIndices() {
		return frameIndices;
	}
	
}
