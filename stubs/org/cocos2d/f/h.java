// Stand-in for the cocos2d engine's node (obfuscated name): a real node tree with its transform,
// scheduled methods and actions, run by the director's loop. Nothing is drawn.
package org.cocos2d.f;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.a.Action;

public class h {
	protected org.cocos2d.k.d anchorPoint_ = org.cocos2d.k.d.b();
	/** Layers and scenes scale around their anchor without being moved by it. */
	protected boolean relativeAnchorPoint = true;
	private org.cocos2d.k.f contentSize = org.cocos2d.k.f.a(0, 0);
	private float x, y, scaleX = 1, scaleY = 1, rotation;
	private int opacity = 255, zOrder, tag = -1;
	private boolean visible = true, running, paused;
	private h parent;
	private final List<h> children = new ArrayList<>();
	private final List<Action> actions = new ArrayList<>();
	private final List<Timer> timers = new ArrayList<>();

	private static class Timer {
		final Object key;
		final float interval;
		float elapsed;

		Timer(Object key, float interval) {
			this.key = key;
			this.interval = interval;
		}
	}

	public void addChild(h child) {
		addChild(child, child.zOrder, child.tag);
	}

	public void addChild(h child, int z) {
		addChild(child, z, child.tag);
	}

	public void addChild(h child, int z, int tag) {
		child.zOrder = z;
		child.tag = tag;
		// No check is made that the child is free: a child that already has a parent is
		// re-parented and stays in the old parent's list, where cocos2d rejects it.
		child.parent = this;
		int at = children.size();
		while (at > 0 && children.get(at - 1).zOrder > z) {
			at--;
		}
		children.add(at, child);
		if (running) {
			child.onEnter();
		}
	}

	public void reorderChild(h child, int z) {
		children.remove(child);
		addChild(child, z, child.tag);
	}

	public h getChildByTag(int tag) {
		for (h child : children) {
			if (child.tag == tag) {
				return child;
			}
		}
		return null;
	}

	public List<h> getChildren() {
		return children;
	}

	public h getParent() {
		return parent;
	}

	public void onEnter() {
		running = true;
		for (h child : new ArrayList<>(children)) {
			child.onEnter();
		}
	}

	public void onExit() {
		running = false;
		for (h child : new ArrayList<>(children)) {
			child.onExit();
		}
	}

	public boolean isRunning() {
		return running;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(org.cocos2d.k.d point) {
		setPosition(point.a, point.b);
	}

	public org.cocos2d.k.d getPosition() {
		return org.cocos2d.k.d.c(x, y);
	}

	public void setAnchorPoint(float ax, float ay) {
		anchorPoint_.b(ax, ay);
	}

	public void setScale(float scale) {
		scaleX = scaleY = scale;
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public float getRotation() {
		return rotation;
	}

	public void setOpacity(int value) {
		opacity = value;
	}

	public int getOpacity() {
		return opacity;
	}

	public void setVisible(boolean value) {
		visible = value;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setContentSize(org.cocos2d.k.f size) {
		contentSize = size;
	}

	public org.cocos2d.k.f getContentSize() {
		return contentSize;
	}

	/** The node's rectangle in its parent's space. */
	public org.cocos2d.k.e getBoundingBox() {
		// Rotation is left out here, unlike cocos2d, whose bounding box encloses the rotated
		// rectangle.
		org.cocos2d.k.d origin = toParent(0, 0);
		return org.cocos2d.k.e.a(origin.a, origin.b, contentSize.a * scaleX, contentSize.b * scaleY);
	}

	private org.cocos2d.k.d toParent(float px, float py) {
		float ax = anchorPoint_.a * contentSize.a, ay = anchorPoint_.b * contentSize.b;
		float shiftX = relativeAnchorPoint ? 0 : ax, shiftY = relativeAnchorPoint ? 0 : ay;
		return org.cocos2d.k.d.c(x + shiftX + (px - ax) * scaleX, y + shiftY + (py - ay) * scaleY);
	}

	/** World (design) coordinates to this node's own; a node scaled to 0 gives no finite point. */
	public org.cocos2d.k.d convertToNodeSpace(float wx, float wy) {
		// Rotation is ignored here, unlike cocos2d, which inverts the node's whole transform,
		// rotation included.
		org.cocos2d.k.d p = parent == null ? org.cocos2d.k.d.c(wx, wy) : parent.convertToNodeSpace(wx, wy);
		float ax = anchorPoint_.a * contentSize.a, ay = anchorPoint_.b * contentSize.b;
		float shiftX = relativeAnchorPoint ? 0 : ax, shiftY = relativeAnchorPoint ? 0 : ay;
		return org.cocos2d.k.d.c((p.a - x - shiftX) / scaleX + ax, (p.b - y - shiftY) / scaleY + ay);
	}

	public Action runAction(Action action) {
		action.start(this);
		actions.add(action);
		return action;
	}

	public void stopAllActions() {
		actions.clear();
	}

	public void schedule(String selector, float interval) {
		timers.add(new Timer(selector, interval));
	}

	public void unschedule(String selector) {
		timers.removeIf(t -> selector.equals(t.key));
	}

	public void schedule(org.cocos2d.a.i callback) {
		timers.add(new Timer(callback, 0));
	}

	public void unschedule(org.cocos2d.a.i callback) {
		timers.removeIf(t -> t.key == callback);
	}

	public void pauseSchedulerAndActions() {
		// Nothing here clears the pause, unlike cocos2d, where resumeSchedulerAndActions lets the
		// node run on.
		paused = true;
	}

	public void draw(javax.microedition.khronos.opengles.GL10 gl) {
	}

	/** One frame of the main loop: this node's timers and actions, then its children's. */
	void tick(float dt) {
		if (!paused) {
			for (Timer timer : new ArrayList<>(timers)) {
				timer.elapsed += dt;
				if (running && timers.contains(timer) && timer.elapsed >= timer.interval) {
					fire(timer);
				}
			}
			for (Action action : new ArrayList<>(actions)) {
				if (running && actions.contains(action)) {
					action.step(dt);
					if (action.isDone()) {
						actions.remove(action);
					}
				}
			}
		}
		for (h child : new ArrayList<>(children)) {
			if (child.running) {
				child.tick(dt);
			}
		}
	}

	private void fire(Timer timer) {
		float dt = timer.elapsed;
		timer.elapsed = 0;
		if (timer.key instanceof org.cocos2d.a.i) {
			((org.cocos2d.a.i) timer.key).a(dt);
			return;
		}
		try {
			Method method = getClass().getMethod((String) timer.key, float.class);
			method.invoke(this, dt);
		} catch (InvocationTargetException ex) {
			throw new RuntimeException(ex.getCause());
		} catch (ReflectiveOperationException ex) {
			throw new IllegalArgumentException((String) timer.key, ex);
		}
	}
}
