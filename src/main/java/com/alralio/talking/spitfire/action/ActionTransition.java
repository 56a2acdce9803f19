/*
 * Maps an action id and the index of the trigger frame just reached to the id TalkController
 * passes to SoundManager. Only trigger index 0 is mapped; any other pair returns -5, which
 * TalkController takes as nothing to play.
 */
package com.alralio.talking.spitfire.action;

public class ActionTransition
{
	public static int getNextAction(int actionId, int triggerIndex)
	{
		int result = -5;
		switch(actionId)
		{
			case 1:
				if(triggerIndex == 0)result = 9;
				break;
			case 2:
				if(triggerIndex == 0)result = 0;
				break;
			case 3:
				if(triggerIndex == 0)result = 5;
				break;
			case 4:
				if(triggerIndex == 0)result = 17;
				break;
			case 5:
				if(triggerIndex == 0)result = 23;
				break;
			case 9:
				if(triggerIndex == 0)result = 10;
				break;
			case 12:
				if(triggerIndex == 0)result = 13;
				break;
			case 15:
				if(triggerIndex == 0)result = 14;
				break;
			case 16:
				if(triggerIndex == 0)result = 15;
				break;
			default:
				break;
		}
		
		return result;
	}
}
