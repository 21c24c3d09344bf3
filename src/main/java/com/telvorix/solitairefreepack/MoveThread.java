/*
 * Runs a background loop that takes moves off a shared MoveQueue and applies them to the
 * SolitaireGame's piles, optionally sliding the cards through an AnimatedPile before placing them
 * on the destination. The loop first binds an animated pile (a new one added to the game's list
 * for a temp thread, otherwise the game's own), then drains the queue one move at a time through
 * runMove. runMove saves undo state, transfers the cards, plays the end sound and runs the lock,
 * condition and redo follow-ups. When the queue is empty the loop finishes a pending multi-move or
 * resets speed and sound, then sleeps 5 ms. startThread begins the loop, and stopThread ends it at
 * its next check.
 */
package com.telvorix.solitairefreepack;

import android.util.Log;

import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;

public class MoveThread extends Thread {
	/**
	 * Speeds are step counts for the animation loop in runMove, not rates. Each step sleeps 25 ms,
	 * so a larger value is slower: STANDARD_SPEED 10 gives 9 intermediate positions, about 225 ms.
	 */
	public final static int STANDARD_SPEED = 10;
	public final static int MEDIUM_SPEED = 5;
	public final static int FAST_SPEED = 3;
	public final static int SLOW_SPEED = 20;
	
	/**
	 * This is the loop guard. run keeps going only while this field refers to the running thread,
	 * and stopThread clears it so the loop exits at its next check.
	 */
	private Thread blinker;
	private AnimatedPile animatedPile;
	private boolean multiMove;
	private SolitaireGame game;
	private MoveQueue moveQueue;
	private int moveSpeed;
	private boolean threadSound;
	private SoundManager soundManager;
	private Move currentMove;
	/**
	 * When true, run creates its own AnimatedPile and stops itself the first time it finds the
	 * queue empty.
	 */
	private boolean tempThread;
	
	

	public MoveThread(MoveQueue moveQueue, SolitaireGame game) {
		setMoveSpeed(STANDARD_SPEED);
		setThreadSound(true);
		this.moveQueue = moveQueue;
		this.game = game;
		this.setName("MoveThread");
	}
	
	public void startThread() {
		// blinker must be set before start(), because run compares it with the current thread
		// straight away and would exit at once if it were still null.
		blinker = this;
		blinker.start();
	}

	public void stopThread() {
		blinker = null;
	}

	public void run() {
		Thread thisThread = Thread.currentThread();
		while (blinker == thisThread) {
			// //////////////////////////////////////////////////////
			// Make Sure everything is initialized
			// //////////////////////////////////////////////////////
			if (this.animatedPile == null) {
				if(this.isTempThread()){
					// The pile starts empty with zero geometry; runMove sets its start position
					// and spacing for each move before using it.
					AnimatedPile aPile = new AnimatedPile(null, 0, 0, 0,0, 0, 0); 	
				    game.animatedPileList.add(aPile);
					this.animatedPile = aPile;
					
				}
				else{
					// If game.animatedPile is still null, the continue below makes the loop try
					// again on the next pass until it is set.
					this.animatedPile = game.animatedPile;
				}
				continue;
			}

			// //////////////////////////////////////////////////////
			// Get next move from queue
			// //////////////////////////////////////////////////////
			if (!moveQueue.isEmpty()) {
				currentMove = moveQueue.nextMove();
				if (currentMove != null) {
					// A move that fails isSane is logged by its source pile and dropped, leaving
					// undo and all piles untouched.
					if (currentMove.isSane()) this.runMove();
					else  {
						Log.d("Solitaire", "Move Failed: " + currentMove.getSourcePile().toString());
						currentMove = null;
					}
					
				}
				// Re-run the while loop
				continue;
			}
			
			// This is reached only when the queue is empty. A pending multi-move is completed once
			// with game.multiMove(0, null); otherwise speed and sound overrides are reset to their
			// defaults for the next batch.
			if (this.multiMove) {
				this.multiMove = false;
				game.multiMove(0, null);
			} else {
				setMoveSpeed(STANDARD_SPEED);
				this.setThreadSound(true);
			}
			
			// //////////////////////////////////////////////////////
			// Queue is empty wait
			// //////////////////////////////////////////////////////
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// A temp thread ends after its first idle pass, once the moves queued for it are done.
			if(this.isTempThread())this.stopThread();
		}
		// //////////////////////////////////////////////////////
		// Clean variables when stop called on thread
		// //////////////////////////////////////////////////////
		game = null;
		setAnimatedPile(null);
		setMoveQueue(null);
		setSoundManager(null);
		currentMove = null;
	}

	/**
	 * Applies currentMove. It assumes currentMove and game are non-null and that the move has
	 * passed isSane.
	 */
	private void runMove() {

		// Save for undo before making move
		if (currentMove.getSaveUndo()) {
			// For a move out of the floating pile, game.lastPile is recorded as the undo source
			// instead of the floating pile, and no transfer count is saved.
			if (currentMove.getSourcePile() == game.floatingPile) {
				game.saveUndo(currentMove.getDestinationPile(), game.lastPile,
						currentMove.getSourcePile().getCardPile(currentMove.getSourceFirstCard()),
						currentMove.getUndoMoveNumber());
			} else {
				game.saveUndo(currentMove.getDestinationPile(), currentMove.getSourcePile(),
						currentMove.getSourcePile().getCardPile(currentMove.getSourceFirstCard()),
						currentMove.getUndoMoveNumber());
				// The transfer count is saved only when the move takes a count of first cards
				// instead of a tail from a card index.
				if (currentMove.getCardsToTransfer() > 0)
					game.saveCardsToTansfer(currentMove.getCardsToTransfer());
			}
		}

		// Animation needs both the game setting and the move's own flag; otherwise the else branch
		// moves the cards at once.
		if (game.isUseAnimation() && currentMove.getAnimate()) {
			// set animated pile variables
			animatedPile.setXSpace(currentMove.getSourcePile().getXSpace());
			animatedPile.setYSpace(currentMove.getSourcePile().getYSpace());

			// The animation starts at the screen position of the first moved card and uses the
			// source pile's card spacing.
			animatedPile.setXStart(currentMove.getSourcePile().getXStart(currentMove.getSourceFirstCard()));
			animatedPile.setYStart(currentMove.getSourcePile().getYStart(currentMove.getSourceFirstCard()));

			// add pile to animated pile
			if (currentMove.getCardsToTransfer() > 0) {
				// The cards leave the source pile here, so until the addPile below they exist only
				// in the animated pile.
				animatedPile.addPile(currentMove.getSourcePile().removeFirstCards(currentMove.getCardsToTransfer()));
			} else {
				animatedPile.addPile(currentMove.getSourcePile().removePile(currentMove.getSourceFirstCard()));
			}

			// determine destination x,y coordinates
			int dstX = currentMove.getDestinationPile().getXStart(currentMove.getDestinationPile().getLastCard())
					+ currentMove.getDestinationPile().getXSpace();
			int dstY = currentMove.getDestinationPile().getYStart(currentMove.getDestinationPile().getLastCard())
					+ currentMove.getDestinationPile().getYSpace();

			// The target is one spacing step past the destination pile's last card. For example, a
			// last card at y 200 with YSpace 20 gives dstY 220.
			int srcX = animatedPile.getXStart();
			int srcY = animatedPile.getYStart();

			// Each step is placed step/steps of the way along the path. With 10 steps, srcX 0 and
			// dstX 100, x becomes 10, 20 … 90, and the final jump happens when the cards are added
			// to the destination.
			int steps = this.getMoveSpeed();

			float cX;
			float cY;
			float t;

				// move the pile linearly toward the destination
				for (int step = 1; step < steps; step++) {
					t = (float) step / steps;
					cX = srcX + (dstX - srcX) * t;
					cY = srcY + (dstY - srcY) * t;
					// Positions are truncated to int, so each drawn position can fall up to one
					// pixel short of the exact value.
					animatedPile.setXStart((int) cX);
					animatedPile.setYStart((int) cY);
					try {
						Thread.sleep(25);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			//pile list to pile
			currentMove.getDestinationPile().addPile(animatedPile.removePile(currentMove.getSourceFirstCard()));
			
		} else {
			// Without animation the same removal rule applies: a positive transfer count takes
			// that many first cards; otherwise the tail is taken from the source's first-card
			// index.
			if (currentMove.getCardsToTransfer() > 0) {
				currentMove.getDestinationPile().addPile(
						currentMove.getSourcePile().removeFirstCards(currentMove.getCardsToTransfer()));
			} else {
				currentMove.getDestinationPile().addPile(
						currentMove.getSourcePile().removePile(currentMove.getSourceFirstCard()));
			}
		}

		// Sound needs both the game setting and the per-thread flag, which run resets to true
		// whenever the queue empties.
		if (game.isUseSound() && this.isThreadSound()) {
			this.getSoundManager().play(currentMove.getEndSound());
		}
		
		// These follow-ups run only after the cards are placed: lock checks, which may run
		// auto-play, then restoring any saved conditions, then a successful-touch callback for
		// redo moves.
		if (currentMove.getCheckLocks()) {
			game.checkPileLocks(currentMove.getRunAutoPlay());
		}
		
		if(currentMove.getConditionQueue() != null){
			currentMove.getConditionQueue().restoreConditions();
		}
		
		if(currentMove.isRedo()){
			game.onSuccessFullTouch(null);
		}
		
		// Clearing currentMove makes getCurrentMove report that no move is in progress.
		currentMove = null;
	}

	public MoveQueue getMoveQueue() {
		return moveQueue;
	}

	public void setMoveQueue(MoveQueue moveQueue) {
		this.moveQueue = moveQueue;
	}

	public Pile getAnimatedPile() {
		return animatedPile;
	}

	public void setAnimatedPile(AnimatedPile animatedPile) {
		this.animatedPile = animatedPile;
	}

	public Move getCurrentMove() {
		return currentMove;
	}


	public void setMultiMove(boolean mMove){
		this.multiMove = mMove;
	}

	public final void setMoveSpeed(int moveSpeed) {
		this.moveSpeed = moveSpeed;
	}

	public int getMoveSpeed() {
		return moveSpeed;
	}

	public void setSoundManager(SoundManager soundmanager) {
		this.soundManager = soundmanager;
	}
	
	public SoundManager getSoundManager(){
		// The sound manager is fetched from the game lazily on first use, so game must be non-null
		// at that point.
		if(this.soundManager == null)this.setSoundManager(this.game.getSoundManager());
		return this.soundManager;
	}

	public final void setThreadSound(boolean threadSound) {
		this.threadSound = threadSound;
	}

	public boolean isThreadSound() {
		return threadSound;
	}

	public boolean isTempThread() {
		return tempThread;
	}

	public void setTempThread(boolean tempThread) {
		this.tempThread = tempThread;
	}
}
