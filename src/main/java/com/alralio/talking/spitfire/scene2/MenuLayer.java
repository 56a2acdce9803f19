/*
 * Builds the main menu scene and switches between two views of it. The constructor loads three
 * plist files, restores GameConfig and voice settings, then adds the background, book, character,
 * menu and panel layers in that order. showFirstPanel and showSecondPanel are mirror images: each
 * turns on either the background and character layers or the panel and its content, and turns the
 * other group off. onEnter always starts with the panel turned off.
 */
package com.alralio.talking.spitfire.scene2;

import org.cocos2d.d.c;
import org.cocos2d.f.l;

import com.alralio.talking.spitfire.action.TalkController;
import com.alralio.talking.spitfire.config.GameConfig;
import com.alralio.talking.spitfire.graphics.BackgroundLayer;
import com.alralio.talking.spitfire.graphics.BookLayer;
import com.alralio.talking.spitfire.graphics.PanelLayer;
import com.alralio.talking.spitfire.graphics.PrologueLayer;

public class MenuLayer extends c {
	private BookLayer bookLayer;
	private BackgroundLayer backLayer;
	private PrologueLayer characterLayer;
	private com.alralio.talking.spitfire.graphics.MenuLayer menuLayer;
	private PanelLayer panelLayer;
	
	private MenuLayer() {
		
		// The plists load before any child layer is built.
		loadPlists();
		// AdController.setState(1) creates a new MenuLayer each time, so settings are reloaded
		// from preferences every time the menu is entered.
		GameConfig.loadSettings();
		TalkController.getInstance().applyVoiceSettings();
		backLayer= new BackgroundLayer();
		characterLayer = new PrologueLayer();
		bookLayer = new BookLayer();
		menuLayer = new com.alralio.talking.spitfire.graphics.MenuLayer();
		panelLayer = new PanelLayer();
		addChild(backLayer);
		addChild(bookLayer);
		addChild(characterLayer);
		addChild(menuLayer);
		addChild(panelLayer);
		
		
	}
	/**
	 * Declared to return the base layer type, which is the type AdController passes when it swaps
	 * scenes.
	 */
	public static c create() {
		return new MenuLayer();  
	}

	private void loadPlists() {
		l.a().a("btns.plist");
		l.a().a("dl.plist");
		l.a().a("shop.plist");
	
	}
	public void startPlayback() {
		// Starting playback hides the menu layer; stopPlayback shows it again.
		menuLayer.hide();
	}
	
	public void stopPlayback() {
		menuLayer.show();
	}
	public void showFirstPanel() {
		backLayer.setActive(true);
		panelLayer.setActive(false);
		panelLayer.setVisible(false);
		panelLayer.content.setActive(false);
		characterLayer.setVisible(true);
		characterLayer.setActive(true);
	}
	public void showSecondPanel(){
		backLayer.setActive(false);
		panelLayer.setActive(true);
		panelLayer.setVisible(true);
		panelLayer.content.setActive(true);
		characterLayer.setVisible(false);
		characterLayer.setActive(false);
	}
	/**
	 * Delegates to the menu layer's video-pressed handler rather than changing visibility here.
	 */
	public void resetPlayback() {
		this.menuLayer.onVideoPressed();
	}
	@Override
	public void onEnter() {
		super.onEnter();
		// Turns only the panel off; the background and character layers keep whatever state they
		// had before.
		panelLayer.setActive(false);
		panelLayer.setVisible(false);
		panelLayer.content.setActive(false);		
	}
	@Override
	public void onExit() {
		super.onExit();
	}
}
