/*
 * Loads the shuye.plist frames into frameCache, then builds the layer's children from GameConfig.
 * Two sprites at (240, 400) are created only when GameConfig.lastLopIndex is -1 at construction.
 * Each of those two then runs its own repeating cycle: its method draws a random delay, collects
 * ten frames and names itself as the last step of the chain. addProps reads GameConfig.omdsStates
 * once, so later changes to that array do not show up in a layer that already exists.
 */
package com.alralio.talking.spitfire.graphics;

import java.util.ArrayList;
import java.util.Random;

import com.alralio.talking.spitfire.config.GameConfig;

import org.cocos2d.a.c.o;

public class BookLayer extends org.cocos2d.d.b{
	private org.cocos2d.f.j shuye1Sprite;
	private org.cocos2d.f.j shuye2Sprite;
	org.cocos2d.f.l frameCache=org.cocos2d.f.l.a();
	ArrayList sprites=new ArrayList();
	private Random random;
	public BookLayer(){
		random=new Random();
		// Must run before any frameCache.b lookup below, because every animation frame here is
		// taken from this sheet.
		frameCache.a("shuye.plist");
		if(GameConfig.lastLopIndex==-1){
			initSprites();
		}
		addProps();
	}
	
	private void initSprites(){
		sprites.clear();
		shuye1Sprite=org.cocos2d.f.j.a("shuye1_00000.png", true);
		shuye1Sprite.setPosition(240.0F, 400.0F);
		addChild(shuye1Sprite);
		shuye2Sprite=org.cocos2d.f.j.a("shuye2_00000.png", true);
		shuye2Sprite.setPosition(240.0F, 400.0F);
		addChild(shuye2Sprite);
		ccsinitShuye1();
		ccsinitShuye2();
	}
	
	// Adds a sprite for every prop whose state is 1
	private void addProps(){
		org.cocos2d.k.f size=org.cocos2d.k.f.a(480F, 800F);
		for(int i=0;i<GameConfig.omdsStates.length;i++){
			if(GameConfig.omdsStates[i]==1){
				org.cocos2d.f.j prop;
				// Index 5 gets the dl image and its frames at (384, 640) on the 480 by 800 size.
				// Indices 0 to 4 sit at x fractions of 480; all of them except index 3 share y
				// 240, for example index 0 at (408, 240).
				if(i==5){
					prop=org.cocos2d.f.j.a("dl_00.png", true);
					prop.setPosition(0.8f*size.a,0.8f*size.b);
					playDlAnimation(prop);
					
				}else{
					prop=org.cocos2d.f.j.a(String.format("props_%d.png", i));
					float y=0.3f*size.b;
					if(i==0){
						prop.setPosition(0.85f*size.a, y);
					}else if(i==1){
						prop.setPosition(0.2f*size.a, y);
					}else if(i==2){
						prop.setPosition(0.6f*size.a, y);
					}else if(i==3){
						prop.setPosition(0.3f*size.a,0.7f*size.b );
					}else if (i==4){
						prop.setPosition(0.35f*size.a, y);
					}
				}
				
				addChild(prop);
			}
		}
	}
	
	public void playDlAnimation(org.cocos2d.f.j sprite){
		org.cocos2d.f.a_2 anim=org.cocos2d.f.a_2.a("");
		for(int i=0;i<6;i++){
			anim.a(frameCache.b(String.format("dl_%02d.png", i)));
		}
		org.cocos2d.a.c.a_2 animate=org.cocos2d.a.c.a_2.a(0.6f, anim, false);
		sprite.runAction(org.cocos2d.a.a.c.a(animate));
	}
	
	// Plays the leaf animation after a random delay, then schedules itself again
	public  void ccsinitShuye1(){
		// nextInt(5) returns 0 to 4, so the delay passed on is 2 to 6.
		int delay=random.nextInt(5)+2;
		org.cocos2d.f.a_2 anim=org.cocos2d.f.a_2.a("");
		for(int i=0;i<10;i++){
			anim.a(frameCache.b(String.format("shuye1_%05d.png", i)));
		}
		org.cocos2d.a.c.a_2 animate= org.cocos2d.a.c.a_2.a(1.1f, anim, false);
		// The string names this method, so renaming the method means changing the string too.
		// shuye1Sprite must already exist, which holds only after initSprites has run.
		shuye1Sprite.runAction(o.a(org.cocos2d.a.c.e.d(delay),animate ,org.cocos2d.a.b.a_2.a(this, "ccsinitShuye1")));
	}
	
	public  void ccsinitShuye2(){
		int delay=random.nextInt(5)+2;
		org.cocos2d.f.a_2 anim=org.cocos2d.f.a_2.a("");
		for(int i=0;i<10;i++){
			anim.a(frameCache.b(String.format("shuye2_%05d.png", i)));
		}
		org.cocos2d.a.c.a_2 animate= org.cocos2d.a.c.a_2.a(1.25f, anim, false);
		shuye2Sprite.runAction(o.a(org.cocos2d.a.c.e.d(delay),animate ,org.cocos2d.a.b.a_2.a(this, "ccsinitShuye2")));
	}

	@Override
	public void onEnter() {
		super.onEnter();
	}

}
