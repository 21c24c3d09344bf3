/*
 * Pays a one-time 1500-point bonus and plays sound 8 when checkLocks finds the pile empty. The
 * scoreTaken flag stops the bonus from being paid again on later checks until something sets it
 * back to false. While the pile holds cards, checkLocks locks all of them and unlocks the last
 * card, so only the top card can move. threadSafeDraw draws through createCanvas at the pile's own
 * start position.
 */
package com.telvorix.solitairefreepack.piles;

import android.graphics.Canvas;

import com.telvorix.solitairefreepack.SolitaireBitmapManager;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

import com.telvorix.solitairefreepack.basegame.Card;

public class DemolitionPile extends Pile {


	private static final long serialVersionUID = 2504307202424266534L;
	private boolean scoreTaken;
	public DemolitionPile(final CopyOnWriteArrayList<Card> newPile, final int height,
			final int width, final int xSt, final int ySt, final int xSp, final int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setRuleSet(8);
		setAceKingWrap(true);
		setDrawLockCards(true);
		setAllowExpand(false);
	}
	
	@Override
	public void threadSafeDraw(final Canvas canvas, final SolitaireBitmapManager bitmapManager) {
		createCanvas(canvas, bitmapManager, getXStart(), getYStart());
	}
	
	@Override
	public void checkLocks() {
		// An emptied pile awards its bonus only once
		if ((size() == 0) && (!isScoreTaken())) {
		    gameRef.addScore(1500);
		    gameRef.getSoundManager().play(8);
		    setScoreTaken(true);
		} else if (size() > 0) {
		    lockPile();
		    getLastCard().unLockCard();
		}
	}
	
	public void setScoreTaken(boolean scoreTaken) {
		this.scoreTaken = scoreTaken;
	}

	public boolean isScoreTaken() {
		return scoreTaken;
	}

}
