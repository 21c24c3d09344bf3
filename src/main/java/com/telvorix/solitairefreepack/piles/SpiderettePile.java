package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.ConditionQueue;
import com.telvorix.solitairefreepack.GameCondition;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.games.SpideretteGame;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Pile class for spider games<br>
 * This pile will check for runs. If a run is made the pile will send the run to the discard pile. It will also save a game
 * state if a run is made, if the card under the selected run shown a game state will be added
 * 
 */
public class SpiderettePile extends Pile {

	private static final long serialVersionUID = -7354034424138735724L;

	/**
	 * Used to indicate a run was made, instance variable is used to save the game condition
	 */
	protected boolean runMade;

	/**
	 * Constructor
	 * 
	 * @param newPile
	 * @param height
	 * @param width
	 * @param xSt
	 * @param ySt
	 * @param xSp
	 * @param ySp
	 */
	public SpiderettePile(CopyOnWriteArrayList<Card> newPile, int height, int width, int xSt, int ySt, int xSp, int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setRuleSet(5);
		setEmptyRuleSet(-1);
	}

	/**
	 * Unlocks the face up cards at the top of the pile that are of the same suit and in descending order, one rank apart.
	 * A full run is sent to the discard pile.
	 */
	@Override
	public void checkLocks() {
		if (size() > 0) {
			int runCount = 0;
			// Everything is locked first, so the backward pass can only grow the unlocked block
			// down from the top card. Cards beneath a break stay locked.
			for (Card c : getCardPile()) {
				c.setCardLock(1);
			}
			// The top card is always playable and is turned face up, revealing a card left exposed
			// by a move.
			getCardPile().get(getCardPile().size() - 1).setCardLock(0);
			getCardPile().get(getCardPile().size() - 1).setFaceUp(true);
			if (size() > 1) {
				// loop backwards through pile, starting at the second from the top
				for (int i = getCardPile().size() - 2; i >= 0; i--) {
					Card upperCard = getCardPile().get(i);
					Card lowerCard = getCardPile().get(i + 1); // gets the card below the current card
					if (upperCard.isFaceUp() && upperCard.isLocked() && lowerCard.isUnLocked()) {
						if (upperCard.getCardSuit() == lowerCard.getCardSuit() && upperCard.getCardRank() == lowerCard.getCardRank() + 1) {
							upperCard.setCardLock(0);
							// unlocks the cards as they are checked
							if (++runCount == 12) {
								this.runMade = true;
								gameRef.getSoundManager().play(6);
								gameRef.makeMove(((SpideretteGame) gameRef).discardPile, this, upperCard, true, false, true, 2);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Checks to see if the class has made a run, if so creates a game condition
	 */
	@Override
	public void saveCondition(int undoMoveNumber) {
		// set target to null so if nothing set a game condition doesn't get added
		Card c = null;
		// do we have runMade 1st, if so get the card just below the run
		if (runMade) {
			// Cleared first so one run adds at most one condition.
			runMade = false;
			// is anything in the floating pile, if so the next card is at (-13) from the pile size,
			// if not it is at -14
			if (gameRef.floatingPile.size() > 0) {
				// The guards keep the index at 0 or more. With 20 cards and an empty floating
				// pile, index 6 is read.
				if (getCardPile().size() > 12) {
					c = getCardPile().get(getCardPile().size() - 13);
				}
			} else {
				if (getCardPile().size() > 13) {
					c = getCardPile().get(getCardPile().size() - 14);
				}
			}
		}
		// no run was made, if the floating pile has anything in it use the last card of the pile
		else if (gameRef.floatingPile.size() > 0) {
			c = getLastCard();
		}
		// is the selected pile the current, if so find the index of the selected card -1
		else if (getPileState() == 2) {
			// A card not in the pile gives -2, and a selected bottom card gives -1; both are
			// dropped.
			int index = getCardPile().indexOf(getSelectedCard()) - 1;
			if (index < size() && index >= 0) {
				c = getCardPile().get(index);
			}
		}
		// use 1 less than pile size
		else {
			// A single-card pile gives -1, so no target.
			int index = getCardPile().size() - 2;
			if (index < size() && index >= 0)
				c = getCardPile().get(index);
		}
		// Only a face-down card gets a condition and the sound.
		if (c != null && !c.isFaceUp()) {
			ConditionQueue cq = gameRef.conditionQueue.get(undoMoveNumber - 1);
			GameCondition gc = new GameCondition();
			gc.setPile(this);
			gc.setCard(c);
			gc.setCardPosition(getCardPile().indexOf(c));
			cq.add(gc);
			gameRef.getSoundManager().play(4);
		}
	}
}
