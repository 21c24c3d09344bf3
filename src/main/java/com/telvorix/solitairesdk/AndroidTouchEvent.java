/*
 * Touch events recycled through a static ObjectPool instead of being allocated per touch. obtain
 * takes an instance from the pool and overwrites all four fields, either from values or from
 * another event. release hands it back, after which the caller must not keep using it. The pool
 * hooks do nothing, so a freed event keeps its old data until reused.
 */
package com.telvorix.solitairesdk;

public class AndroidTouchEvent implements PoolObject {

	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;
	public static final int ACTION_MOVE = 2;
	private static final int MAX_EVENTS = 100;
	private static final ObjectPool sAvailableEvents;

	static {
		sAvailableEvents = new ObjectPool(new AndroidTouchEventFactory(), MAX_EVENTS);
	}

	private int action;
	private long time;
	private float xTouch;
	private float yTouch;

	public static boolean isFree(AndroidTouchEvent ev) {
		// Linear scan by identity over the pool's free list, so cost grows with the number of free
		// events.
		for (PoolObject p : sAvailableEvents.freeObjects) {
			if (p == ev)
				return true;
		}
		return false;
	}

	public static AndroidTouchEvent obtain(int action, float xTouch, float yTouch,
			long time) {
		AndroidTouchEvent ev = (AndroidTouchEvent) sAvailableEvents.newObject();
		ev.action = action;
		ev.xTouch = xTouch;
		ev.yTouch = yTouch;
		ev.time = time;
		return ev;
	}

	public static void release(AndroidTouchEvent ev) {
		sAvailableEvents.freeObject(ev);
	}
	
	public int getAction() {
		return action;
	}

	public long getTime() {
		return time;
	}

	public float getX() {
		return xTouch;
	}

	public float getY() {
		return yTouch;
	}

	@Override
	public void finalizePoolObject() {
	}

	@Override
	public void initializePoolObject() {
	}

	private AndroidTouchEvent(){
		
	}
	
	public static class AndroidTouchEventFactory implements PoolObjectFactory {

		@Override
		public PoolObject createPoolObject() {
			return new AndroidTouchEvent();
		}

	}

	public static AndroidTouchEvent obtain(AndroidTouchEvent event) {
		AndroidTouchEvent ev = (AndroidTouchEvent) sAvailableEvents.newObject();
		ev.action = event.action;
		ev.xTouch =event.xTouch;
		ev.yTouch = event.yTouch;
		ev.time = event.time;
		return ev;
	}

}
