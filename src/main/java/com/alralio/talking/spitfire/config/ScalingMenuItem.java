/*
 * Menu item that reuses one sprite for its normal and selected images. When e_2 is set, a() saves
 * the current scale and multiplies it by 1.2, and b() puts the saved scale back before calling
 * super. c() does not activate at once: it runs a 0.1 delay followed by a callback to ccsActivate,
 * which then runs the parent's c().
 */
package com.alralio.talking.spitfire.config;

import org.cocos2d.a.c.e;
import org.cocos2d.a.c.o;
import org.cocos2d.e.d;
import org.cocos2d.f.h;

public class ScalingMenuItem extends d{

	float baseScaleX, baseScaleY;

	protected ScalingMenuItem(h normalSprite, h selectedSprite,
			h disabledSprite, h target, String selector) {
		super(normalSprite, selectedSprite, disabledSprite, target, selector);
	}

	public static ScalingMenuItem create(h normalSprite,
			 h target, String selector) {
		return new ScalingMenuItem(normalSprite, normalSprite, null, target, selector);
	}
	
	
	@Override
	public void a() {
		super.a();
		if (e_2){
			baseScaleX = getScaleX();
			baseScaleY = getScaleY();
			setScaleX(baseScaleX * 1.2f);
			setScaleY(baseScaleY * 1.2f);
		}
	}

	@Override
	public void b() {
		if (e_2){
			setScaleX(baseScaleX);
			setScaleY(baseScaleY);
		}
		super.b();
	}

	@Override
	public void c() {
		if (e_2){
			// The callback is found by the method name "ccsActivate", so renaming that method
			// breaks activation without any compile error.
			runAction(o.a(
					e.d(0.1f),
					org.cocos2d.a.b.a_2.a(this, "ccsActivate")));
		}
	}
	
	public void ccsActivate(){
		super.c();
	}

}
