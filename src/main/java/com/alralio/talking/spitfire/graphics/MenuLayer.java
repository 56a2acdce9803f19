/*
 * Builds the main touch layer: the action buttons in mainMenu, a collapsible subMenu holding
 * videoButton, cameraButton, gameButton, likeButton and familyButton, and touch handling for two
 * rectangular zones and horizontal swipes. Buttons are bound to their callbacks by method name
 * through ScalingMenuItem.create, so each ccs method must keep the exact name given as its string.
 * Most action callbacks ask TalkController to play an ActionTable entry and then collapse the sub
 * menu through ccsmore. menuExpanded and videoState are the shared state: ccsmore flips the first,
 * and toggleVideo flips the second while starting or stopping recording through TalkController.
 */
package com.alralio.talking.spitfire.graphics;

import android.view.MotionEvent;

import com.alralio.talking.spitfire.core.AdController;
import com.alralio.talking.spitfire.action.ActionTable;
import com.alralio.talking.spitfire.action.TalkController;
import com.alralio.talking.spitfire.config.GameConfig;
import com.alralio.talking.spitfire.config.RectUtils;
import com.alralio.talking.spitfire.config.ScalingMenuItem;

import org.cocos2d.a.c.n;
import org.cocos2d.a.c.o;
import org.cocos2d.a.c.p;
import org.cocos2d.events.CCTouchDispatcher;

public class MenuLayer extends BaseLayer {

	// Plays the action bound to the touched body area, if any.
	private void handleTouchZone(org.cocos2d.k.d touchLocation) {
		// leftArea is tested first, so a point lying in both areas plays action 12, and a point in
		// neither plays nothing.
		if (org.cocos2d.k.e.a(leftArea, touchLocation)) {
			TalkController.getInstance().playAction(ActionTable.getAction(12));
			return;
		} else {
			if (org.cocos2d.k.e.a(rightArea, touchLocation)) {
				TalkController.getInstance().playAction(ActionTable.getAction(9));
				return;
			} else {
				return;
			}
		}
	}

	/**
	 * A null touchStart turns off swipe detection in ccTouchesMoved until the next accepted touch
	 * begins.
	 */
	private void resetTouchStart() {
		this.touchStart = null;
	}

	/**
	 * The corner points are used unscaled, unlike the button positions, which are multiplied by
	 * GameConfig.screenScaleX and screenScaleY. They are compared with points already converted in
	 * ccTouchesBegan.
	 */
	private void initTouchZones() {
		this.leftArea = RectUtils.rectFromPoints(org.cocos2d.k.d.c(91F, 240F),
				org.cocos2d.k.d.c(299F, 411F));
		this.rightArea = RectUtils.rectFromPoints(
				org.cocos2d.k.d.c(152F, 429F), org.cocos2d.k.d.c(386F, 612F));
	}

	/**
	 * Runs before onEnter registers the layer for touches, so leftArea and rightArea are set
	 * before handleTouchZone can run.
	 */
	public MenuLayer() {
		resetTouchStart();
		initButtons();
		initTouchZones();
	}

	/**
	 * Each button position is a design coordinate multiplied by GameConfig.screenScaleX or
	 * screenScaleY; for example, the more button sits at 430 by 110 before scaling.
	 */
	private void initButtons() {
		ScalingMenuItem moreButton = ScalingMenuItem.create(org.cocos2d.f.j
				.a("more_01.png", true), this, "ccsmore");
		moreButton.setPosition(430F*GameConfig.screenScaleX, 110F*GameConfig.screenScaleY);
		moreButton.setScale(0.8F);
		ScalingMenuItem actionFirstButton = ScalingMenuItem.create(
				org.cocos2d.f.j.a("action01.png", true), this,
				"ccsactionfirst");
		actionFirstButton.setPosition(430F*GameConfig.screenScaleX, 610F*GameConfig.screenScaleY);
		actionFirstButton.setScale(0.8F);
		ScalingMenuItem actionSecondButton = ScalingMenuItem.create(
				org.cocos2d.f.j.a("action02.png", true), this,
				"ccsactionsecond");
		actionSecondButton.setPosition(50F*GameConfig.screenScaleX, 720F*GameConfig.screenScaleY);
		actionSecondButton.setScale(0.8F);
		ScalingMenuItem actionThirdButton = ScalingMenuItem.create(
				org.cocos2d.f.j.a("action03.png", true), this,
				"ccsactionthird");
		actionThirdButton.setPosition(430F*GameConfig.screenScaleX, 720F*GameConfig.screenScaleY);
		actionThirdButton.setScale(0.8F);
		
		ScalingMenuItem actionFourButton = ScalingMenuItem.create(
				org.cocos2d.f.j.a("action04.png", true), this,
				"ccsactionfour");
		actionFourButton.setPosition(50F*GameConfig.screenScaleX, 610F*GameConfig.screenScaleY);
		actionFourButton.setScale(0.8F);
		
		
		ScalingMenuItem actionShopButton = ScalingMenuItem.create(
				org.cocos2d.f.j.a("actionshop.png", true), this,
				"ccsactionshop");
		actionShopButton.setPosition(430F*GameConfig.screenScaleX, 500F*GameConfig.screenScaleY);
		actionShopButton.setScale(0.8F);
		org.cocos2d.f.j coinBadge=org.cocos2d.f.j.a("actionshopkuang.png", true);
		// x is 40% of the shop button's width, and y is minus half the badge's height. With a
		// centred anchor, that puts the badge's top edge at the button's bottom edge.
		coinBadge.setPosition(actionShopButton.getContentSize().a*0.4f,  -coinBadge.getContentSize().b/2f);
		actionShopButton.addChild(coinBadge);
		// The count is read once here; coinLabel is local, so this class never refreshes it.
		org.cocos2d.f.d coinLabel=org.cocos2d.f.d.a(""+GameConfig.lockTimerC.getValue(), GameConfig.primaryFontFile, 25);
		coinLabel.setPosition(coinBadge.getBoundingBox().b.a*0.5f, coinBadge.getBoundingBox().b.b*0.5f);
		coinBadge.addChild(coinLabel);
		coinLabel.setColor(org.cocos2d.k.i.g);
		org.cocos2d.f.j coinIcon=org.cocos2d.f.j.a("jb.png", true);
		// x is the badge's width plus 15% of the icon's width, so the icon's centre falls just
		// past the badge's right edge.
		coinIcon.setPosition(coinBadge.getContentSize().a+coinIcon.getContentSize().a*0.15f, coinBadge.getContentSize().b/2f);
		coinBadge.addChild(coinIcon);
		
		ScalingMenuItem actionFiveButton = ScalingMenuItem.create(
				org.cocos2d.f.j.a("action05.png", true), this,
				"ccsactionfive");
		actionFiveButton.setPosition(50F*GameConfig.screenScaleX, 70F*GameConfig.screenScaleY);
		actionFiveButton.setScale(0.8F);
		actionFiveButton.setVisible(false);
		menuBg = org.cocos2d.f.j.a("menu_bg.png", true);
		// Anchor (1, 0) puts the panel's bottom-right corner at the more button's position, so the
		// panel extends up and to the left of that button.
		menuBg.setAnchorPoint(1.0F, 0.0F);
		menuBg.setPosition(moreButton.getPosition());
		addChild(menuBg);
		likeButton = ScalingMenuItem.create(org.cocos2d.f.j.a("rate_01.png",
				true), this, "ccslike");
		likeButton.setPosition(40F*GameConfig.screenScaleX, 50F*GameConfig.screenScaleY);
		likeButton.setScale(0.8F);
		cameraButton = ScalingMenuItem.create(org.cocos2d.f.j.a("camra_01.png",
				true), this, "ccscamrea");
		cameraButton.setPosition(120F*GameConfig.screenScaleX, 130F*GameConfig.screenScaleY);
		cameraButton.setScale(0.8F);
		gameButton = ScalingMenuItem.create(org.cocos2d.f.j.a("game_01.png",
				true), this, "ccsgame");
		gameButton.setPosition(200F*GameConfig.screenScaleX, 130F*GameConfig.screenScaleY);
		gameButton.setScale(0.8F);
		videoState = VideoState.vediostop;
		videoIcon = org.cocos2d.f.j.a("video_01.png", true);
		videoButton = ScalingMenuItem.create(videoIcon, this, "ccsvedio");
		videoButton.setPosition(40F*GameConfig.screenScaleX, 130F*GameConfig.screenScaleY);
		videoButton.setScale(0.8F);
		videoLogo = org.cocos2d.f.j.a("video_logo.png", true);
		videoLogo.setPosition(240F*GameConfig.screenScaleX, 690F*GameConfig.screenScaleY);
		videoLogo.setVisible(false);
		addChild(videoLogo);
		videoGoal = org.cocos2d.f.j.a("video_goal.png", true);
		videoGoal.setPosition(240F*GameConfig.screenScaleX, 400F*GameConfig.screenScaleY);
		videoGoal.setVisible(false);
		addChild(videoGoal);
		familyButton = ScalingMenuItem.create(org.cocos2d.f.j.a("family.png",
				true), this, "ccsfamile");
		familyButton.setPosition(120F*GameConfig.screenScaleX, 50F*GameConfig.screenScaleY);
		familyButton.setScale(0.8F);
		mainMenu = org.cocos2d.e.a_2.a(moreButton,
				actionFirstButton, actionSecondButton, actionThirdButton, actionFourButton,
				actionFiveButton,actionShopButton);
		mainMenu.setAnchorPoint(0.0F, 0.0F);
		mainMenu.setPosition(0.0F, 0.0F);
		addChild(mainMenu);
		subMenu = org.cocos2d.e.a_2.a(
				videoButton, cameraButton, gameButton, likeButton,
				familyButton);
		subMenu.setAnchorPoint(0.0F, 0.0F);
		subMenu.setPosition(0.0F, 0.0F);
		// subMenu is a child of menuBg, so scaling menuBg to 0 takes the sub buttons out of view
		// along with it, and ccsmore's scaling brings them back.
		menuBg.addChild(subMenu);
		menuBg.setScale(0.8F);
		// Moves the panel's corner 35 units to the right and 35 units down from the more button's
		// position.
		menuBg.setPosition( (menuBg.getPosition().a + 35.0F*GameConfig.screenScaleY),
				(menuBg.getPosition().b - 35.0F*GameConfig.screenScaleY));
		// The sub menu starts collapsed
		menuBg.setScale(0.0F);
		// Must match the scale of 0 set above, because ccsmore chooses between growing and
		// collapsing from this flag alone.
		menuExpanded = false;
	}

	private void onSwipeRight() {
		TalkController.getInstance().playAction(ActionTable.getAction(15));
	}
	
	private void onSwipeLeft() {
		TalkController.getInstance().playAction(ActionTable.getAction(16));
	}

	private void toggleVideo() {
		// videoState starts as vediostop, so the first call starts recording and the next call
		// stops it.
		if (videoState == VideoState.vediostop) {
			videoState = VideoState.vedioing;
			// Swaps the video button's image to video_02.png while recording, and back to
			// video_01.png on stop; both are looked up in sharedCache.
			videoIcon.c(sharedCache.b("video_02.png"));
			videoLogo.setVisible(true);
			org.cocos2d.a.c.h fadeDown = org.cocos2d.a.c.h.a(0.3F, 120);
			org.cocos2d.a.c.h fadeUp = org.cocos2d.a.c.h.a(0.3F, 255);
			// Blink the recording logo until recording stops
			videoLogo
					.runAction(org.cocos2d.a.a.c
							.a(o
									.a(
											fadeDown,
											fadeUp)));
			videoGoal.setVisible(true);
			TalkController.getInstance().startVideoRecording();
		} else {
			videoState = VideoState.vediostop;
			videoIcon.c(sharedCache.b("video_01.png"));
			videoLogo.setVisible(false);
			// Ends the action chain that was started on videoLogo when recording began.
			videoLogo.stopAllActions();
			videoGoal.setVisible(false);
			TalkController.getInstance().stopVideoRecording();

			// The cast requires org.cocos2d.f.c.e().d() to return a scene2 MenuLayer; any other
			// type makes it throw ClassCastException.
			TalkController.getInstance().pauseTalk();
			com.alralio.talking.spitfire.scene2.MenuLayer gameScene = (com.alralio.talking.spitfire.scene2.MenuLayer) org.cocos2d.f.c.e()
					.d();
			gameScene.startPlayback();
			gameScene.showSecondPanel();
			return;
		}
	}

	/**
	 * Fades the main menu in (true) or out (false).
	 */
	private void animateMenu(boolean in) {
		if (in) {
			mainMenu.runAction(org.cocos2d.a.c.f.d(0.2F));
		} else {
			mainMenu.runAction(org.cocos2d.a.c.g.d(0.2F));
		}
	}

	public void hide() {
		animateMenu(false);
		setVisible(false);
		mainMenu.a(false);
	}

	public void show() {
		animateMenu(true);
		setVisible(true);
		mainMenu.a(true);
	}

	public void onVideoPressed() {
		toggleVideo();
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		boolean accepted = true;
		// While TalkController reports current id 1, the touch is declined and touchStart is not
		// set, so no zone action and no swipe can come from this touch.
		if (TalkController.getInstance().getCurrentId() == 1) {
			accepted = false;
		} else {
			org.cocos2d.k.d point = org.cocos2d.k.d
					.c(event.getX(), event.getY());
			org.cocos2d.k.d locationInGL = org.cocos2d.f.c.e()
					.a(point);
			// Kept in GL coordinates, so ccTouchesMoved can measure horizontal travel against
			// later points converted the same way.
			touchStart = locationInGL;
			handleTouchZone(locationInGL);
		}
		return accepted;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		resetTouchStart();
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		org.cocos2d.k.d point = org.cocos2d.k.d.c(
				event.getX(), event.getY());
		org.cocos2d.k.d locationInGL = org.cocos2d.f.c.e().a(point);
		// A horizontal drag of more than 160 points counts as a swipe
		if (touchStart != null) {
			// Example: a touch that starts at x 100 and reaches x 270 has moved 170, so action 15
			// plays. Clearing touchStart then stops the same drag from firing a second time.
			if (locationInGL.a - touchStart.a > 160F) {
			onSwipeRight();
			resetTouchStart();
			} else if ((locationInGL.a - touchStart.a) < -160F) {
				onSwipeLeft();
				resetTouchStart();
			}
		}
		return true;
	}

	public void ccsactionfirst(Object sender) {
		TalkController.getInstance().playAction(ActionTable.getAction(2));
		// The sub menu is collapsed only when it is open and no recording is running, so it stays
		// open while a video is being recorded. The other action callbacks repeat this test.
		if (menuExpanded && videoState == VideoState.vediostop) {
			ccsmore(sender);
		}
	}

	public void ccsactionfive(Object sender) {
		TalkController.getInstance().playAction(ActionTable.getAction(17));
		if (menuExpanded &&VideoState.vediostop == videoState) {
			ccsmore(sender);
		}
	}

	public void ccsactionfour(Object sender) {
		TalkController.getInstance().playAction(ActionTable.getAction(5));
		if (menuExpanded && videoState == VideoState.vediostop) {
			ccsmore(sender);
		}
	}

	public void ccsactionsecond(Object sender) {
		TalkController.getInstance().playAction(ActionTable.getAction(3));
		if (menuExpanded && videoState == VideoState.vediostop) {
			ccsmore(sender);
		}
	}

	public void ccsactionshop(Object sender) {
		// Only sets AdController state 6; unlike the action buttons, it plays no action and never
		// collapses the sub menu.
		AdController.getInstance().setState(6);
	}

	public void ccsactionthird(Object sender) {
		TalkController.getInstance().playAction(ActionTable.getAction(4));
		if (menuExpanded && videoState == VideoState.vediostop) {
			ccsmore(sender);
		}
	}

	public void ccscamrea(Object sender) {
		// Builds the image names from TalkController's current frame. A prefix p with index 7
		// gives p + "007.png". For action ids 1, 4 and 5 the second name is p + "sw_007.png"; any
		// other id uses normal_sw.png.
		String prefix = TalkController.getInstance().getFramePrefix();
		int frameIndex = TalkController.getInstance().getFrameIndex();
		String frameName = String.valueOf(prefix) + String.format("%03d.png", frameIndex);
		int actionId = TalkController.getInstance().getCurrentId();
		String swName;
		if (actionId == 4 || actionId == 5|| actionId==1) {
			swName = String
					.valueOf(prefix) + String.format("sw_%03d.png", frameIndex);
		}else{
		    swName = "normal_sw.png";
		}
		String backgroundName;
		// Uses the same lastLopIndex test that BookLayer uses for its two sprites: -1 gives
		// BG.jpg, and any other value gives BG2.jpg.
		if(GameConfig.lastLopIndex!=-1){
			backgroundName="BG2.jpg";
		}else{
			backgroundName="BG.jpg";
		}
		AdController.getInstance().showScene(frameName, swName, backgroundName);
	}

	public void ccsfamile(Object sender) {
		AdController.getInstance().setState(2);
	}

	public void ccsgame(Object sender) {
		AdController.getInstance().setState(4);
	}

	public void ccslike(Object sender) {
		// When this call returns null, nothing happens. Otherwise runOnUiThread hands
		// ToastRunnable to the Android UI thread.
		if (org.cocos2d.f.c.e().b() != null) {
			org.cocos2d.f.c.e().b().runOnUiThread(new ToastRunnable(this));
		}
	}

	public void ccsmore(Object sender) {
		// Chooses grow or collapse from menuExpanded and flips the flag only at the end. Two quick
		// calls therefore start opposite animations, even if the first one has not finished.
		if (!menuExpanded) {
			n growBig = n.a(0.1F, 1.1F);
			n shrink = n.a(0.08F, 0.9F);
			n settle = n.a(0.1F, 1.0F);
			menuBg.runAction(p.a(o.a(growBig,
									shrink, settle), org.cocos2d.a.c.f.d(0.1F)));
			familyButton
					.runAction(org.cocos2d.a.c.f.d(0.1F));
			videoButton
					.runAction(org.cocos2d.a.c.f.d(0.1F));
			gameButton
					.runAction(org.cocos2d.a.c.f.d(0.1F));
			cameraButton
					.runAction(org.cocos2d.a.c.f.d(0.1F));
			likeButton
					.runAction(org.cocos2d.a.c.f.d(0.1F));
		} else {
			n collapse = n.a(0.1F, 0.0F);
			menuBg.runAction(p.a(collapse,
							org.cocos2d.a.c.g.d(0.1F)));
			familyButton
					.runAction(org.cocos2d.a.c.g.d(0.1F));
			videoButton
					.runAction(org.cocos2d.a.c.g.d(0.1F));
			gameButton
					.runAction(org.cocos2d.a.c.g.d(0.1F));
			cameraButton
					.runAction(org.cocos2d.a.c.g.d(0.1F));
			likeButton
					.runAction(org.cocos2d.a.c.g.d(0.1F));
		}
		menuExpanded = !menuExpanded;
	}

	public void ccsvedio(Object sender) {
		 toggleVideo();
	}

	@Override
	public void onEnter() {
		super.onEnter();
		animateMenu(true);
		// Registers with priority -129 and false, so touches are not swallowed and other handlers
		// can still receive them.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, -129, false);
	}

	org.cocos2d.f.j menuBg;
	ScalingMenuItem gameButton;
	ScalingMenuItem likeButton;
	ScalingMenuItem cameraButton;
	ScalingMenuItem videoButton;
	ScalingMenuItem familyButton;
	private org.cocos2d.k.e leftArea;
	private org.cocos2d.k.e rightArea;
	/**
	 * The GL-space point where the current touch began, or null when no swipe can be detected.
	 */
	private org.cocos2d.k.d touchStart;
	/**
	 * True while the sub menu is shown; it starts false to match menuBg's scale of 0.
	 */
	private boolean menuExpanded;
	private org.cocos2d.f.j videoLogo;
	private org.cocos2d.f.j videoGoal;
	private org.cocos2d.f.j videoIcon;
	private VideoState videoState;
	private org.cocos2d.e.a_2 mainMenu;
	private org.cocos2d.e.a_2 subMenu;
}
