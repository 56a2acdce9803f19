/*
 * Gives subclasses a protected sharedCache field, filled from l.a() at construction.
 */
package com.alralio.talking.spitfire.graphics;

import org.cocos2d.d.b;
import org.cocos2d.f.l;

public class BaseLayer extends b {
	protected l sharedCache = l.a();
}
