package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A rank should be selected from the Ace through King to begin a sequence. The second card in the sequence must be of the
 * same color and next lower rank. Following cards should also be: one rank lower and the same color.<br>
 */
public class TarantulaPile extends SpiderPile {

	private static final long serialVersionUID = -4661147346247282686L;

	/**
	 * Constructor
	 * 
	 * @param newPile
	 *            the pile to use for the base set of cards
	 * @param height
	 *            the height of the pile
	 * @param width
	 *            the width of the pile
	 * @param xSt
	 * @param ySt
	 * @param xSp
	 * @param ySp
	 */
	public TarantulaPile(CopyOnWriteArrayList<Card> newPile, int height, int width, int xSt, int ySt, int xSp, int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
	}

	/**
	 * Unlocks the face up cards at the top of the pile that are of the same color and in descending order, one rank apart.
	 * A full run is sent to an empty discard pile.
	 */
	@Override
	public void checkLocks() {
		if (size() > 0) {
			int runCount = 0;

			for (Card c : getCardPile()) {
				c.setCardLock(1);
			}
			getCardPile().get(getCardPile().size() - 1).setCardLock(0);
			getCardPile().get(getCardPile().size() - 1).isFaceUp();
			getCardPile().get(getCardPile().size() - 1).setFaceUp(true);

			if (size() > 1) {
				// loop backwards through pile, starting at the second from
				// the top
				for (int i = getCardPile().size() - 2; i >= 0; i--) {
					Card upperCard = getCardPile().get(i);
					Card lowerCard = getCardPile().get(i + 1);// gets the card
																// below the
					// current card
					if (upperCard.isFaceUp() && upperCard.isLocked() && lowerCard.isUnLocked()) {
						if (upperCard.colorMatch(lowerCard) && upperCard.getCardRank() == lowerCard.getCardRank() + 1) {
							upperCard.setCardLock(0);
							// Twelve matched links join 13 cards. The move takes upperCard and
							// every card above it.
							if (++runCount == 12) {// unlocks the cards as they
								// are checked
								this.runMade = true;
								gameRef.getSoundManager().play(6);
								// The search runs over the game's pileList for a DiscardPile that
								// is still empty.
								for (Pile p : gameRef.pileList) {
									if (p instanceof DiscardPile && p.size() == 0) {
										gameRef.makeMove(p, this, upperCard, true, false, true, 2);
										return;
									}
								}
							}
						}
					}

				}
			}
		}
	}

}
