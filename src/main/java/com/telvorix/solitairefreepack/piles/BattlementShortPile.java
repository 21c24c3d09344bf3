/*
 * Shorter form of the battlement tableau pile: it frees only its last card and pays a one-time
 * bonus of 500 points when a lock check first finds it empty.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class BattlementShortPile extends Pile {

	private static final long serialVersionUID = -4986249823581768014L;
	/**
	 * Not set in the constructor, so it starts at the Java default of false and the first empty
	 * check pays the bonus.
	 */
	private boolean scoreTaken;
	
	public BattlementShortPile(CopyOnWriteArrayList<Card> newPile,
			int arraySize, int cardWidth, int centerX, int topY, int xSpacing,
			int ySpacing) {
		super(newPile, arraySize, cardWidth, centerX, topY, xSpacing, ySpacing);
		setDrawLockCards(true);
		setAllowExpand(false);
	}
	
	@Override
	public void checkLocks() {
		if ((size() == 0) && (!isScoreTaken())) {
			gameRef.addScore(500);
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
