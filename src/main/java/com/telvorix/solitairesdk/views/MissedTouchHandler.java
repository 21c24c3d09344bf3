package com.telvorix.solitairesdk.views;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

/**
 * Detects touches whose up event was missed while cards are being dragged
 * and builds a replacement up event at the last known touch position.
 */
public class MissedTouchHandler {

	private int mLastAction;
	private long mLastEvent;
	private float mLastX;
	private float mLastY;
	private static final int TIME_UNTIL_MISSED_TOUCHED = 500;

	/**
	 * 
	 * @param pSolitaireGame the game whose floating pile is checked
	 * @return true if we should simulate an up touch
	 */
	public boolean isTouchMissed(SolitaireGame pSolitaireGame)
	{
		boolean result = false;
		// Only checked while cards are floating, that is, being dragged.
		if(pSolitaireGame.floatingPile.size() != 0)
		{
			// More than 500 ms since the last real touch event, with that event not being an up.
			boolean isTooLong = (SystemClock.uptimeMillis()-mLastEvent) > TIME_UNTIL_MISSED_TOUCHED;
			// Compares the raw getAction value, so multi-touch pointer actions never equal
			// ACTION_UP.
			result =  (mLastAction != MotionEvent.ACTION_UP && isTooLong);
		}
		return result;
	}
	/**
	 * 
	 * @return an up event at the last known touch position, to be passed into onTouchEvent()
	 */
	public MotionEvent getUpEvent()
	{
		// Down time, event time and meta state are all zero; only the action and position matter.
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, mLastX, mLastY, 0);
	}
	/**
	 * Call this in your onTouchEvent() method, but not when
	 * simulating an up touch based event.
	 * @param event the current touch event
	 */
	public void onTouchEvent(MotionEvent event)
	{
		mLastEvent = SystemClock.uptimeMillis();
		mLastAction = event.getAction();
		mLastX = event.getX();
		mLastY = event.getY();
	}
	/**
	 * Call this if we know that a user just lost their focus
	 * on the UI. This prevents us from trying to simulate an
	 * up touch.
	 */
	public void lostFocus() {
		// Makes isTouchMissed return false until the next real touch event arrives.
		mLastAction = MotionEvent.ACTION_UP;
	}

}
