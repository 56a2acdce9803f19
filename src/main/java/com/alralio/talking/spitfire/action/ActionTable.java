/*
 * Builds the ActionData for each action id on demand, so every call gets a fresh object and a
 * fresh 8-slot trigger array whose unused slots stay 0. The masks set the interrupt rule: only the
 * prologue has a nonzero conflict mask, 8, so while it plays any action in group 8 is refused.
 * Idles use group 1, listen 2, speak 4 and the prologue 16, so those always pass.
 */
package com.alralio.talking.spitfire.action;

/**动作配置表*/
public class ActionTable
{
	public static ActionData getAction(int id)
	{
		ActionData result = null;
		// Eight slots, while most cases set only slot 0; the array becomes TalkController's
		// trigger list for the action.
		int[] frameindex = new int[8];
		switch(id)
		{
			case 1:
				frameindex[0] = 1;
				// Conflict mask 8 against group 8 gives 8 & 8 = 8, so touches, turns and numbered
				// actions cannot cut into the prologue, while an idle gives 8 & 1 = 0 and is
				// accepted.
				result = new ActionData(1,"prologue/prologue_",77,frameindex,16,8,PlayMode.normal);
				break;
			case 2:
				frameindex[0] = 1;
				result = new ActionData(2,"action1/action1_",59,frameindex,8,0,PlayMode.normal);
				break;
			case 3:
				frameindex[0] = 1;
				// Two triggers: the counter is checked against 1 first, then against 48 once the
				// first has fired.
				frameindex[1] = 48;
				result = new ActionData(3,"action2/action2_",87,frameindex,8,0,PlayMode.normal);
				break;
			case 4:
				frameindex[0] = 1;
				result = new ActionData(4,"action3/action3_",108,frameindex,8,0,PlayMode.normal);
				break;
			case 5:
				frameindex[0] = 1;
				result = new ActionData(5,"action4/action4_",70,frameindex,8,0,PlayMode.normal);
				break;
			case 6:
				frameindex[0] = 1;
				result = new ActionData(6,"idle1/idle1_",20,frameindex,1,0,PlayMode.normal);
				break;
			case 7:
				frameindex[0] = 1;
				result = new ActionData(7,"idle2/idle2_",20,frameindex,1,0,PlayMode.normal);
				break;
			case 8:
				frameindex[0] = 1;
				result = new ActionData(8,"idle3/idle3_",20,frameindex,1,0,PlayMode.normal);
				break;
			case 9:
				frameindex[0] = 1;
				result = new ActionData(9,"belly/touchbelly_",30,frameindex,8,0,PlayMode.normal);
				break;
			case 10:
				frameindex[0] = 1;
				result = new ActionData(10,"feet/touchfeet1_",23,frameindex,8,0,PlayMode.normal);
				break;
			case 11:
				frameindex[0] = 1;
				result = new ActionData(11,"feet2/touchfeet2_",23,frameindex,8,0,PlayMode.normal);
				break;
			case 12:
				frameindex[0] = 1;
				result = new ActionData(12,"head/touchhead_",40,frameindex,8,0,PlayMode.normal);
				break;
			case 13:
				frameindex[0] = 1;
				// Stay mode makes listen hold its last frame instead of ending, and TalkController
				// ends listening from there.
				result = new ActionData(13,"listen/listen_",5,frameindex,2,0,PlayMode.stay);
				break;
			case 14:
				frameindex[0] = 1;
				// Loop mode keeps speak running until another action replaces it.
				result = new ActionData(14,"speak/speak_",15,frameindex,4,0,PlayMode.loop);
				break;
			case 15:
				frameindex[0] = 1;
				result = new ActionData(15,"turnl/turnleft_",13,frameindex,8,0,PlayMode.normal);
				break;
			case 16:
				frameindex[0] = 1;
				result = new ActionData(16,"turnr/turnright_",20,frameindex,8,0,PlayMode.normal);
				break;
			case 17:
				frameindex[0] = 1;
				result = new ActionData(17,"action5/action5_",41,frameindex,8,0,PlayMode.normal);
				break;
			case 18:
				// The value -1 is the same one resetFrameState writes into unused trigger slots.
				frameindex[0] = -1;
				result = new ActionData(18,"speakend/speakend_",3,frameindex,4,0,PlayMode.normal);
				break;
			default:
				// Any unknown id gets a shorter 35-frame prologue that still reports id 1,
				// triggers at 3 and has no conflict mask.
				frameindex[0] = 3;
				result = new ActionData(1,"prologue/prologue_",35,frameindex,16,0,PlayMode.normal);
				break;
		}
		
		return result;
	}
	
	/**
	 * Maps 0, 1 and 2 to idle ids 6, 7 and 8; any other value, negative included, also yields idle
	 * 8.
	 */
	public static ActionData getIdleAction(int i)
	{
		ActionData ad = null;
		
		switch(i)
		{
			case 0:
				ad = ActionTable.getAction(6);
				break;
			case 1:
				ad = ActionTable.getAction(7);
				break;
			case 2:
				ad = ActionTable.getAction(8);
				break;
			default:
				ad = ActionTable.getAction(8);
				break;
					
		}
		
		return ad;
	}
}
