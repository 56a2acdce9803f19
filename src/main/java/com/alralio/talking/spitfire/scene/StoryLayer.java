/*
 * Shows six framed previews side by side that slide by frameSpacing on a horizontal swipe and lets
 * a tap choose one. Each frame stacks a background, the props switched on in
 * GameConfig.omdsStates, an overlay image and a character image. A tap stores that frame's image
 * names, runs an action sequence, then composes those files into one bitmap and hands it to
 * AdController.showBitmap. touchDownX at -1 and moving gate swipes, so one press turns at most one
 * page and none starts mid-slide.
 */
package com.alralio.talking.spitfire.scene;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.a.c.j;
import org.cocos2d.a.c.l;
import org.cocos2d.a.c.o;

import com.alralio.talking.spitfire.config.GameConfig;
import com.alralio.talking.spitfire.graphics.PhotoLayer;
import com.alralio.talking.spitfire.core.AdController;

public class StoryLayer extends org.cocos2d.d.b {
	private String selectedImage;
	private String selectedThumb;
	private ArrayList<org.cocos2d.f.j> frames;
	private ArrayList<String> imageNames;
	private ArrayList<String> thumbNames;
	/**
	 * Index of the current page, kept between 0 and pageCount - 1 by the page methods.
	 */
	private int pageIndex;
	private int pageCount;
	/**
	 * -1 means no usable press. Both page methods bail on it and reset it after turning, so one
	 * swipe moves one page.
	 */
	private float touchDownX;
	private org.cocos2d.k.d touchDownPoint;
	private float slideOffsetY;
	private float frameSpacing;
	/**
	 * True from a page slide until its callback; presses are ignored meanwhile.
	 */
	private boolean moving;
	private j slideAction;

	private final String action1Image = "action1/action1_047.png";
	private final String action2Image = "action2/action2_045.png";
	private final String action3Image = "action3/action3_089.png";
	private final String action4Image = "action4/action4_046.png";
	private final String prologueImage = "prologue/prologue_048.png";
	private final String bellyImage = "belly/touchbelly_022.png";
	
	private final float thumbScale = 0.56f;
	
	/**
	 * Adds a sprite for each index whose state is 1, placed by fractions of a 480x800 area. Prop 0
	 * goes to (408, 240), and index 5 uses dl_00.png at (384, 640).
	 */
	private void addProps(org.cocos2d.f.j background){
        org.cocos2d.f.j sprite;
		org.cocos2d.k.f size = org.cocos2d.k.f.a(480, 800);
		for(int i=0;i<GameConfig.omdsStates.length;i++){
			if(GameConfig.omdsStates[i] != 1){
				continue;
			}
			if(i == 5){
				sprite = org.cocos2d.f.j.a("dl_00.png",true);
				sprite.setPosition(size.a * 0.8f, size.b * 0.8f);
			}else{
				sprite = org.cocos2d.f.j.a(
						String.format("props_%d.png", i));
				float y = size.b * 0.3f;
				if( i == 0 ){
					sprite.setPosition(size.a * 0.85f, y );
				}else if(i == 1){
					sprite.setPosition(size.a * 0.2f, y );					
				}else if(i == 2){
					sprite.setPosition(size.a * 0.6f, y );					
				}else if(i == 3){
					sprite.setPosition(size.a * 0.3f, size.b * 0.7f );					
				}else if(i == 4){
					sprite.setPosition(size.a * 0.35f, y  );					
				}							
			}
			background.addChild(sprite);
		}
	}
	
	private void initSlide(){
		// 480 * 0.77 = 369.6, both the gap between frame centers and the slide distance.
		frameSpacing = 480 * 0.77f;
		selectedImage = "";
		selectedThumb = "";
		touchDownX = -1;
		pageIndex = 0;
		moving = false;
		// Raises frames and pins by 50 units scaled by screenScaleY.
		slideOffsetY = GameConfig.screenScaleY * 50;
		// nextPage runs slideAction.f() and previousPage runs slideAction itself, so both
		// directions come from this one action with offset (frameSpacing, 0).
		slideAction = j.a(GameConfig.screenScaleX *0.3f, org.cocos2d.k.d.c(frameSpacing, 0));		
	}

	public StoryLayer() {
		super();

		initSlide();
		initImageLists();
		buildFrames();
	}

	/**
	 * This order fixes which frame shows which image. buildFrames fills thumbNames in the same
	 * loop, so both lists share index i.
	 */
	private void initImageLists() {
		imageNames = new ArrayList<String>();
		thumbNames = new ArrayList<String>();
		imageNames.add(action1Image);
		imageNames.add(action2Image);
		imageNames.add(action3Image);
		imageNames.add(action4Image);
		imageNames.add(prologueImage);
		imageNames.add(bellyImage);		
		pageCount = imageNames.size();
	}

	/**
	 * Frame i hangs from its top center at x 240 + 369.6 * i, e.g. 979.2 for frame 2. Its children
	 * are placed relative to its own size, while the pin goes on the layer at the matching x.
	 */
	private void buildFrames() {
		frames = new ArrayList<org.cocos2d.f.j>();
		org.cocos2d.f.j frame,content,pin,sw;
		String swImage;
		org.cocos2d.f.j background;		
		for (int i = 0; i < pageCount; i++) {
			frame = org.cocos2d.f.j.a("default_background_02.png");
			frame.setAnchorPoint(0.5f, 1);
			frame.setPosition(480 * 0.5f + frameSpacing * i,  704 + slideOffsetY);
			addChild(frame);
			frames.add(frame);
			background = org.cocos2d.f.j.a("BG.jpg");
            // Same BG or BG2 choice as ccsgameStart, so the preview matches the composed bitmap.
            if(GameConfig.lastLopIndex!=-1 ){
                background = org.cocos2d.f.j.a("BG2.jpg");
            }
			background.setScale(thumbScale);
			background.setPosition(frame.getBoundingBox().b.a / 2, frame.getBoundingBox().b.b
					* 0.43f);

			frame.addChild(background);
			addProps(background);						

			// Pages 2 and 3 use their own overlay; the chosen name is kept for ccsgameStart.
			swImage = "normal_sw.png";
			if( i == 2){
				swImage = "action3/action3_sw_089.png";
			}else if(i == 3){
				swImage ="action4/action4_sw_046.png";				
			}
			sw = org.cocos2d.f.j.a(swImage);
			sw.setScale(thumbScale);
			sw.setPosition(frame.getBoundingBox().b.a / 2, frame.getBoundingBox().b.b
					* 0.43f);
			frame.addChild(sw);
			thumbNames.add(swImage);
			
			content = org.cocos2d.f.j.a(imageNames.get(i));
			content.setScale(thumbScale);
			content.setPosition(frame.getBoundingBox().b.a / 2, frame.getBoundingBox().b.b
					* 0.43f);
			frame.addChild(content);
		
			content = org.cocos2d.f.j.a("default_background_02.png");
			content.setPosition(frame.getBoundingBox().b.a / 2, frame.getBoundingBox().b.b
					* 0.5f);
			frame.addChild(content);
			pin = org.cocos2d.f.j.a("pintu_ding.png",true);
			
			pin.setPosition(480*0.5f+frameSpacing*i+25.0f*GameConfig.screenScaleX, 704 - 15.0f*GameConfig.screenScaleY + slideOffsetY);
			addChild(pin);
			
			// Only the first frame wobbles at build time; the others wobble when a slide lands on
			// them.
			if( i == 0){
				frame.runAction(o.a(
						l.a(0.20f, 10), l.a(0.3f,
								-13), l.a(0.15f, 3)));

			}		
		}
	}

	/**
	 * Stops running actions and starts a sequence whose last step calls ccsgameStart by name.
	 */
	private void beginGame() {
		a(false);
		stopAllActions();
		runAction(o.a(org.cocos2d.a.c.e.d(2), 
				org.cocos2d.a.b.a_2.a(this, "ccsgameStart")));

	}


	/**
	 * Does nothing on the last page or without a recorded press.
	 */
	private void nextPage() {
		if (pageIndex >= (pageCount -1) || touchDownX < 0)
			return;
		touchDownX = -1;
		pageIndex++;
		moving = true;
		runAction(o.a(slideAction.f(), 
				org.cocos2d.a.b.a_2.a(this, "ccsMoveDone")));		
	}

	private void previousPage() {
		if (pageIndex <= 0 || touchDownX < 0)
			return;
		touchDownX = -1;
		pageIndex--;
		moving = true;
		runAction(o.a(slideAction, 
				org.cocos2d.a.b.a_2.a(this, "ccsMoveDoneR")));
	}

	/**
	 * A press during a slide leaves touchDownX at -1, so its release cannot turn a page.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent ev) {
		if (moving)
			return true;
		touchDownX = ev.getX();
	
		touchDownPoint = org.cocos2d.k.d.c(ev.getX(), ev.getY());
		return true;
	}

	/**
	 * A release more than 80 raw pixels right of the press goes back a page, and more than 80 left
	 * goes forward. A press at x 300 released at 200 gives -100 and calls nextPage. Otherwise a
	 * release within 10 pixels on both axes counts as a tap, converted to layer space so it
	 * matches frames that have slid.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent ev) {

        org.cocos2d.k.d touch=org.cocos2d.k.d.c(ev.getX(), ev.getY());

		float newx = touch.a;
		if (newx - touchDownX > 80){
			previousPage();
		}else if(newx - touchDownX < -80){
			nextPage();
		}
		else {
			if(Math.abs(touch.a - touchDownPoint.a) < 10 &&
					Math.abs(touch.b - touchDownPoint.b) < 10 ){
				org.cocos2d.f.c director = org.cocos2d.f.c.e();
				org.cocos2d.k.d glPoint = director.a(touch);
                org.cocos2d.k.d local=this.convertToNodeSpace(glPoint.a, glPoint.b);
				for (int i = 0; i < pageCount; i++) {
					if( org.cocos2d.k.e.a(frames.get(i).getBoundingBox(), local)){
						selectedImage = imageNames.get(i);						
						selectedThumb = thumbNames.get(i);
						
						beginGame();
						break;
					}
				}
			}
		}
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent ev) {
		return true;
	}

	/**
	 * The step values 10, -13 and 3 add up to 0; ccsMoveDoneR runs the mirrored set.
	 */
	public void ccsMoveDone() {
		moving = false;
		frames.get(pageIndex)
				.runAction(o.a(l.a(0.20f, 10), l.a(0.3f,
						-13), l.a(0.15f, 3)));
	}

	public void ccsMoveDoneR() {
		moving = false;
		frames.get(pageIndex)
				.runAction(o.a(l.a(0.20f, -10), l.a(0.3f,
						13), l.a(0.15f, -3)));
	}
	/**
	 * Loads the background chosen as in buildFrames plus the tapped frame's overlay and image,
	 * then composes them in that order.
	 */
	public void ccsgameStart(){
	
		 Bitmap bgBitmap = PhotoLayer.loadBitmap("BG.jpg");
          if(GameConfig.lastLopIndex!=-1 ){
              bgBitmap = PhotoLayer.loadBitmap("BG2.jpg");
          }


		Bitmap swBitmap = PhotoLayer.loadBitmap(selectedThumb);
		Bitmap headBitmap = PhotoLayer.loadBitmap(selectedImage);
		Bitmap bitmap = PhotoLayer.composeBitmap(bgBitmap, swBitmap, headBitmap);
        AdController.getInstance().showBitmap(bitmap);
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
		a(true);
	}
}
