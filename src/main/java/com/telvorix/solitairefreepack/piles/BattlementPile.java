/*
 * Tableau pile that frees only its last card and grants a one-time bonus of 2000 points the first
 * time a lock check finds it empty.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class BattlementPile extends Pile {
	
	private static final long serialVersionUID = 5497020398928029571L;
	/**
	 * Stops the bonus from being added again on later lock checks while the pile stays empty; it
	 * is reset only through setScoreTaken.
	 */
	private boolean scoreTaken;
	
	public BattlementPile(CopyOnWriteArrayList<Card> newPile,
			int arraySize, int cardWidth, int centerX, int topY, int xSpacing,
			int ySpacing) {
		super(newPile, arraySize, cardWidth, centerX, topY, xSpacing, ySpacing);
		setDrawLockCards(true);
		setScoreTaken(false);
		setAllowExpand(false);
	}

	@Override
	public void checkLocks() {
		// An empty pile whose bonus has already been paid matches neither branch, so getLastCard
		// is never called on an empty pile.
		if ((size() == 0) && (!isScoreTaken())) {
			gameRef.addScore(2000);
			gameRef.getSoundManager().play(8);
			setScoreTaken(true);
		} else if (size() > 0){
			lockPile();
			getLastCard().unLockCard();
		}

	}

	public final void setScoreTaken(boolean scoreTaken) {
		this.scoreTaken = scoreTaken;
	}

	public boolean isScoreTaken() {
		return scoreTaken;
	}


}
