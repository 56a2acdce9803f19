// Stand-in for the cocos2d engine's touch dispatcher: hands the GL view's touches to the targeted
// delegates by priority, to menus and to touch-enabled layers, only for nodes of the running
// scene. A delegate that claims a touch on down gets its moves and its end; a swallowing one that
// claims it keeps it from the rest.
package org.cocos2d.events;

import java.util.ArrayList;
import java.util.List;

import android.view.MotionEvent;

import org.cocos2d.d.b;
import org.cocos2d.f.h;

public class CCTouchDispatcher {
	private static final CCTouchDispatcher shared = new CCTouchDispatcher();
	private static final int MENU_PRIORITY = -128, LAYER_PRIORITY = Integer.MAX_VALUE;
	private final List<Handler> targeted = new ArrayList<>();
	private final List<Handler> claimed = new ArrayList<>();

	private static class Handler {
		final b delegate;
		final int priority;
		final boolean swallows;

		Handler(b delegate, int priority, boolean swallows) {
			this.delegate = delegate;
			this.priority = priority;
			this.swallows = swallows;
		}
	}

	public static CCTouchDispatcher sharedDispatcher() {
		return shared;
	}

	public void addTargetedDelegate(b delegate, int priority, boolean swallows) {
		targeted.removeIf(t -> t.delegate == delegate);
		targeted.add(new Handler(delegate, priority, swallows));
	}

	public void touch(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			claimed.clear();
			for (Handler handler : handlers()) {
				boolean claims = handler.delegate.ccTouchesBegan(event);
				if (claims || handler.priority == LAYER_PRIORITY) {
					claimed.add(handler);
				}
				if (claims && handler.swallows) {
					break;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			for (Handler handler : new ArrayList<>(claimed)) {
				handler.delegate.ccTouchesMoved(event);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			List<Handler> ending = new ArrayList<>(claimed);
			claimed.clear();
			for (Handler handler : ending) {
				handler.delegate.ccTouchesEnded(event);
			}
			break;
		default:
			break;
		}
	}

	private List<Handler> handlers() {
		List<Handler> list = new ArrayList<>();
		for (Handler handler : targeted) {
			if (handler.delegate.isRunning()) {
				list.add(handler);
			}
		}
		// Touch-enabled layers are found by walking the running scene at each down, in place of
		// cocos2d's registration of a layer with the dispatcher on entering.
		h scene = org.cocos2d.f.c.e().d();
		if (scene != null) {
			collect(scene, list);
		}
		list.sort((x, y) -> Integer.compare(x.priority, y.priority));
		return list;
	}

	private void collect(h node, List<Handler> list) {
		if (node instanceof b && ((b) node).isTouchEnabled() && targeted.stream().noneMatch(t -> t.delegate == node)) {
			boolean menu = node instanceof org.cocos2d.e.a_2;
			list.add(new Handler((b) node, menu ? MENU_PRIORITY : LAYER_PRIORITY, menu));
		}
		for (h child : node.getChildren()) {
			collect(child, list);
		}
	}
}
