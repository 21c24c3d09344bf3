package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.games.SpeedKlondikeGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class KlondikeSpeedTargetPile extends TargetPile {
	private static final long serialVersionUID = -1543364895235376312L;
	/**
	 * Starts at 0 and only grows, so removing and re-adding cards never scores the same height
	 * twice.
	 */
	private int largestSize; //largest pile so far

	public KlondikeSpeedTargetPile(CopyOnWriteArrayList<Card> pile, int height, int width, int st, int st2, int sp, int sp2) {
		super(pile, height, width, st, st2, sp, sp2);
	}

	/** Need to override this method so the game can check and see if 
	 *  the size of the pile is bigger than the largest size so far. 
	 *  If the largestSize is less than the current size its going to grant the player
	 *  the score increase value. */
	@Override
	public void addPile(CopyOnWriteArrayList<Card> pile) {
		// Added first so size() includes the new cards. One score increment per call, however many
		// cards passed the old maximum. The cast requires a SpeedKlondikeGame.
		super.addPile(pile);
		if (size() > getLargestSize()) {
			setLargestSize(size());
			getGameRef().addScore(((SpeedKlondikeGame) getGameRef()).getScoreInc());
		}
	}

	/** Lock the card when it is the only card in the pile. */
	@Override
	public void checkLocks() {
		// Only a lone card is locked; piles of two or more are left as they are.
		if (size() == 1) {
            getLastCard().lockCard();
        }
	}

	public void setLargestSize(int largestSize) {
		this.largestSize = largestSize;
	}

	public int getLargestSize() {
		return largestSize;
	}
}
