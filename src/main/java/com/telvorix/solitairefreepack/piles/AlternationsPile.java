/*
 * Sets up a tableau pile whose cards start face up at alternate positions and whose lock check
 * frees the top card plus any descending run above it. In rule set 6 the run must also alternate
 * color. saveCondition records a locked card that a move will expose into the undo queue entry for
 * the given move.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.ConditionQueue;
import com.telvorix.solitairefreepack.GameCondition;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class AlternationsPile extends Pile {

	private static final long serialVersionUID = 3081433756098479333L;

	public AlternationsPile(CopyOnWriteArrayList<Card> newPile, int arraySize,
			int cardWidth, int centerX, int topY, int xSpacing, int ySpacing) {
		super(newPile, arraySize, cardWidth, centerX, topY, xSpacing, ySpacing);
		setRuleSet(6);
		setEmptyRuleSet(101);
		setDrawLockCards(false);
		setAllowExpand(false);
		lockPile();
		// This runs after lockPile in the constructor, so the dealt cards have already been placed
		// before their faces are set.
		flipEveryOtherCard();
	}

	/**
	 * This method turns every other card face up.
	 */
	private void flipEveryOtherCard() {
		// The flag toggles per card, so indices 0, 2, 4 are set face up and indices 1, 3, 5 keep
		// whatever face state they already had.
		boolean flip = false;
		for (Card c : getCardPile()) {
			if (!flip) {
				flip = true;
				c.setFaceUp(true);
			} else {
				flip = false;
			}
		}
	}

	@Override
	public void checkLocks() {
		// Both branches lock every card, free the top card and climb the run; they differ only in
		// the color test made under rule set 6.
		if (getRuleSet() == 6) {
			if (size() > 0) {
				for (Card c : getCardPile()) {
					c.setCardLock(1);
				}
				getCardPile().get(getCardPile().size() - 1).setCardLock(
						0);
				getCardPile().get(getCardPile().size() - 1).setFaceUp(true);
				if (size() > 1) {
					// The walk goes from the second-last card to the bottom and frees a card only
					// when the card below it is free, so freeing stops at the first break.
					// Example: ranks 9, 8, 7 with 7 on top free all three.
					for (int i = getCardPile().size() - 2; i >= 0; i--) {
						Card upperCard = getCardPile().get(i);
						Card lowerCard = getCardPile().get(i + 1);
						if (upperCard.isFaceUp() && upperCard.isLocked()
								&& lowerCard.isUnLocked()
								&& upperCard.getCardRank() == (lowerCard
										.getCardRank() + 1)) {
							// colorMatch must be false, so in rule set 6 each pair in the run must
							// differ in color.
							if (!upperCard.colorMatch(lowerCard)) {
								upperCard.setCardLock(0);
							}
						}
					}
				}
			}
		} else {
			if (size() > 0) {
				for (Card c : getCardPile()) {
					c.setCardLock(1);
				}
				getCardPile().get(getCardPile().size() - 1).setCardLock(
						0);
				getCardPile().get(getCardPile().size() - 1).setFaceUp(true);
				if (size() > 1) {
					for (int i = getCardPile().size() - 2; i >= 0; i--) {
						Card upperCard = getCardPile().get(i);
						Card lowerCard = getCardPile().get(i + 1);
						if (upperCard.isFaceUp() && upperCard.isLocked()
								&& lowerCard.isUnLocked()
								&& upperCard.getCardRank() == (lowerCard
										.getCardRank() + 1)) {
							upperCard.setCardLock(0);
						}
					}
				}
			}
		}
	}

	@Override
	public void saveCondition(int undoMoveNumber) {
		Card c = null;

		// With cards in the floating pile the last card is chosen; otherwise, in pile state 2, the
		// card just above the selected card is chosen, and in any other state the second-last
		// card. With one card and nothing floating, no card is chosen.
		if ((gameRef.floatingPile.size() > 0) && (size() > 0)) {
			c = getLastCard();
		} else if (size() > 1) {
			if (getPileState() == 2) {
				int index = getCardPile().indexOf(getSelectedCard()) - 1;
				if (index >= 0 && index < size()) {
					c = getCardPile().get(index);
				}
			} else {
				c = getCardPile().get(getCardPile().size() - 2);
			}
		}
		// Only a locked card is recorded, with its current index, in the queue entry at
		// undoMoveNumber - 1, so undoMoveNumber must be at least 1.
		if (c != null && c.isLocked()) {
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
