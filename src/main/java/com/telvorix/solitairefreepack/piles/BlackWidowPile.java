/*
 * Spider-style tableau pile that frees its top card and each face-up card one rank above the free
 * card below it. When the chain reaches 13 cards it plays a sound, sets runMade and moves the run
 * into an empty DiscardPile.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class BlackWidowPile extends SpiderPile {

	private static final long serialVersionUID = 4368048489019165187L;

	public BlackWidowPile(CopyOnWriteArrayList<Card> newPile, int arraySize,
			int cardWidth, int centerX, int topY, int xSpacing, int ySpacing) {
		super(newPile, arraySize, cardWidth, centerX, topY, xSpacing, ySpacing);
	}

	@Override
	public void checkLocks() {
		if (size() > 0) {
			for (Card c : getCardPile()) {
				c.setCardLock(1);
			}
			getCardPile().get(getCardPile().size() - 1)
					.setCardLock(0);
			getCardPile().get(getCardPile().size() - 1).setFaceUp(true);
			// Counts only cards freed above the top card; chaining uses rank alone, with no suit
			// or color test.
			int runCount = 0;
			if (size() > 1) {
				for (int i = getCardPile().size() - 2; i >= 0; i--) {
					Card upperCard = getCardPile().get(i);
					Card lowerCard = getCardPile().get(i + 1);
					if (upperCard.isFaceUp() && upperCard.isLocked()
							&& lowerCard.isUnLocked()
							&& upperCard.getCardRank() == (lowerCard
									.getCardRank() + 1)) {
						upperCard.setCardLock(0);
						runCount++;
						// Twelve links mean thirteen cards in a descending sequence, such as king
						// down to ace with the ace on top.
						if (runCount == 12) {
							runMade = true;
							gameRef.getSoundManager()
									.play(6);
							// upperCard heads the finished run and is handed to makeMove for the
							// first DiscardPile that is empty when it is reached.
							for (Pile p : gameRef.pileList) {
								if (p instanceof DiscardPile) {
									if (p.size() == 0) {
										gameRef.makeMove(p, this, upperCard,
												true, false, true, 2);
										break;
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
