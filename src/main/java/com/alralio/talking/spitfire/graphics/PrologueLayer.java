/*
 * Shows the prologue through two TextureNode children whose textures follow TalkController, which
 * is told to play action 1 at construction. On enter, ccsUpdata is scheduled every 0.08 seconds;
 * on exit it is unscheduled and the controller's recording is cleared.
 */
package com.alralio.talking.spitfire.graphics;

import com.alralio.talking.spitfire.action.ActionTable;
import com.alralio.talking.spitfire.action.TalkController;
import com.alralio.talking.spitfire.action.TextureNode;

public class PrologueLayer extends org.cocos2d.d.b {
	private TalkController talkController;

	private void initGameState() {
		talkController = TalkController.getInstance();
		talkController.playAction(ActionTable.getAction(1));
	}

	private void initSprites() {
		prologueSwSprite = TextureNode
				.create("prologue/prologue_sw_000.png");
		// Both nodes sit at z -1 at double size. prologueSwSprite is added first, so
		// prologueSprite draws over it at the same z.
		addChild(prologueSwSprite, -1);
		prologueSwSprite.setScale(2.0F);
		prologueSprite = TextureNode
				.create("prologue/prologue_000.png");
		addChild(prologueSprite, -1);
		prologueSprite.setScale(2.0F);
	}

	public PrologueLayer() {
		initGameState();
		initSprites();
	}

	private void refreshTextures() {
		prologueSprite.setTexture(talkController.getCurrentFrameName());
		prologueSwSprite.setTexture(talkController.getCurrentSwName());
	}

	public void ccsUpdata(float timeDelta) {
		lastUpdateTime = System.currentTimeMillis();
		// Textures are read before update, so each tick shows the frame from before this timeDelta
		// step.
		refreshTextures();
		talkController.update(timeDelta);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		schedule("ccsUpdata", 0.08F);
		lastUpdateTime = System.currentTimeMillis();
	}

	@Override
	public void onExit() {
		super.onExit();
		unschedule("ccsUpdata");
		talkController.clearRecording();
	}

	private TextureNode prologueSprite;
	private TextureNode prologueSwSprite;
	long lastUpdateTime;

}
