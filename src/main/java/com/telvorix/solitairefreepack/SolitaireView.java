/*
 * Hosts a SolitaireGame on screen, passing it drawing, touches, size changes and update messages,
 * and switches to a game-over mode once a win is reported. Until gameWon is set, touches go to the
 * game; afterwards only presses on the control strip are acted on. The handler calls update() per
 * message and, on a win, stops the update and move threads and asks the activity once to play the
 * win animation. While that animation runs, onDraw paints nothing from the game.
 */
package com.telvorix.solitairefreepack;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.telvorix.solitairefreepack.basegame.SolitaireGame;

public class SolitaireView extends View implements GestureDetector.OnGestureListener{
	
	public ScreenUpdateThread screenUpdateThread;
	private boolean gameWon;
	private boolean animationRunning = false;
	private boolean animationPlayed = false;
	private SolitaireGame solGame;
	
	/**
	 * Builds a new thread bound to the handler's current value; it is not started here, and a
	 * later setHandler does not reach a thread already built.
	 */
	public void initScreenUpdateThread(){
		screenUpdateThread = new ScreenUpdateThread();
		screenUpdateThread.setHandler(handler);
	}
	
	@SuppressWarnings("deprecation")
	public SolitaireView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureScanner.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
			public boolean onSingleTapConfirmed(MotionEvent e) {return false;}
			
			public boolean onDoubleTapEvent(MotionEvent e) {return false;}
			
			// A null result from autoMove means no move was made, and the tap is then retried as a
			// long press. The tap is always reported as consumed, even with no game or with
			// auto-move off.
			public boolean onDoubleTap(MotionEvent e) {
				
				if(getSolGame() != null){
					if(getSolGame().isUseAutoMove()){
						int X = (int) e.getX();
						int Y = (int) e.getY();
						if(getSolGame().autoMove(X, Y) == null){
							// View mode 1 does not support the long press fallback
							if(getSolGame().getViewMode() != 1)
								getSolGame().longPress((int)e.getX(),(int)e.getY());
						}
					}
				}
				
				return true;
			}
		});
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing of the game is painted while the flag set from the activity's playWin result is
		// true.
		if(getSolGame() != null && !isAnimationRunning()){
			getSolGame().draw(canvas);
		}
		super.onDraw(canvas);
	}
	
	/**
	 * Runs at most once: animationPlayed latches after the first call. The context must be a
	 * SolitaireGameActivity or the cast fails.
	 */
	private void playWin(){
		if(!isAnimationPlayed()){
			setAnimationRunning(				((SolitaireGameActivity)getContext()).playWin());
			setAnimationPlayed(true);
		}
	}
	
    @Override
	public boolean onTouchEvent(MotionEvent event) {
		// The game's return value decides the win, so one winning touch flips the view into
		// game-over mode; touches are dropped while the game animates.
		if(!isGameWon() && getSolGame() != null && !getSolGame().isAnimationRunning()) {
			setGameWon(getSolGame().onTouchEvent(event));
			invalidate();
		}else if(isGameWon() && event.getAction() == MotionEvent.ACTION_DOWN){
    		// Stays -1 without a game, which falls through to the toast.
    		int buttonTouched = -1;
    		SolitaireGameActivity solGameActivity = (SolitaireGameActivity)getContext();
    		if(getSolGame() != null)
    			buttonTouched = getSolGame().getControlStrip().onTouchEvent(event);
    		// 3 = new game, 5 = stats, 4 = help
    		if(buttonTouched == 3){
    			solGameActivity.createNewGame();    		
    		}else if(buttonTouched == 5){
    			solGameActivity.launchStats();
    		}else if(buttonTouched == 4){
    			solGameActivity.launchHelp();
    		}else{
    			solGameActivity.showToast(getContext().getString(R.string.game_over_press_menu));
    		}
		}
		
		return true;
	}
	
	/**
	 * Each message drives one update step. Once gameWon is true, every later message repeats the
	 * shutdown block, and playWin's latch keeps the animation from starting twice.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(getSolGame() != null){
				int status = getSolGame().update();
				// -1 means no status change, 3 means the game was won
				if(status != -1){
					if (status == 3){
						setGameWon(true);
					}
				}
				if(isGameWon()){
						getSolGame().setGameState(3);
						if(screenUpdateThread != null){
							screenUpdateThread.stopThread();
							try{
								// Waits for the update thread to end before the move thread is
								// stopped; any exception from the wait is ignored.
								screenUpdateThread.join();
							}catch (Exception e) {}
							getSolGame().moveThread.stopThread();
							
						}
						getSolGame().animationRunning = false;
						playWin();
				}
				invalidate();
			}
		}
	};
	public void setHandler(Handler handler){
		this.handler = handler;
	}
	
	/**
	 * The size is passed on only if a game is already set.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if(getSolGame() != null){
			getSolGame().setScreenSize(w, h);
			invalidate();
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void setGameWon(boolean gameWon) {
		this.gameWon = gameWon;
	}

	public boolean isGameWon() {
		return gameWon;
	}

	public void setAnimationPlayed(boolean animationPlayed) {
		this.animationPlayed = animationPlayed;
	}

	public boolean isAnimationPlayed() {
		return animationPlayed;
	}

	private void setAnimationRunning(boolean animationRunning) {
		this.animationRunning = animationRunning;
	}

	private boolean isAnimationRunning() {
		return animationRunning;
	}

	public void setSolGame(SolitaireGame solGame) {
		this.solGame = solGame;
	}

	public SolitaireGame getSolGame() {
		return solGame;
	}

	/**
	 * Uses this view as its OnGestureListener; field initializers run before the constructor body,
	 * so the constructor can attach its double-tap listener here.
	 */
	private final GestureDetector gestureScanner = new GestureDetector(this);

	/**
	 * These gesture callbacks do nothing and return false, leaving those gestures unhandled.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
	
	
}
