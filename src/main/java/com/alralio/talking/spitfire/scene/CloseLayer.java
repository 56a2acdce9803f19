/*
 * Builds a screen of the shared background and one close button. The button calls ccsClose through
 * its name string, so renaming that method breaks the button.
 */
package com.alralio.talking.spitfire.scene;

import org.cocos2d.f.j;

import com.alralio.talking.spitfire.config.GameConfig;
import com.alralio.talking.spitfire.config.ScalingMenuItem;
import com.alralio.talking.spitfire.core.AdController;

public class CloseLayer extends org.cocos2d.d.b{


	public CloseLayer() {
		super();

		initScene();
	}


	private void initScene(){
		j sprite;
        sprite = j.a("default_background.jpg");
		sprite.setPosition(240 , 400 );
		addChild(sprite);
		

		ScalingMenuItem exit = ScalingMenuItem.create(j.a("close_1.png", true),
				this, "ccsClose");
		// Only the height above 64 scales. With screenScaleY of 1 the button sits at (240, 114).
		exit.setPosition((240) , 64+(50) * GameConfig.screenScaleY );

		org.cocos2d.e.a_2 menu = org.cocos2d.e.a_2.a(new org.cocos2d.e.c[]{exit});
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		addChild(menu);
	}




	
	/**
	 * Sets AdController's state to 1. The sender argument is ignored.
	 */
	public void ccsClose(Object obj){
         AdController.getInstance().setState(1);

	}

}
