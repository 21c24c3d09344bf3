package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.games.Spider1SuitGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class Spider1Pile extends Spider2Pile
{
	private static final long serialVersionUID = 1661679011111602223L;

	public Spider1Pile(CopyOnWriteArrayList<Card> newPile, int height, int width, int xSt, int ySt, int xSp, int ySp)
	{
		super(newPile, height, width, xSt, ySt, xSp, ySp);
	}

	@Override
	public void checkLocks()
	{
		// Relocks every card, then unlocks the top card and turns it face up before the run is
		// rebuilt.
		if (size() > 0) {
			for (Card c : getCardPile()) {
				c.setCardLock(1);
			}
			getCardPile().get(getCardPile().size() - 1).setCardLock(0);
			getCardPile().get(getCardPile().size() - 1).setFaceUp(true);
			int runCount = 0;

			if (size() > 1) {
				for (int i = getCardPile().size() - 2; i >= 0; i--) {
					Card upperCard = getCardPile().get(i);
					Card lowerCard = getCardPile().get(i + 1);
					// A face-up locked card directly above an unlocked card exactly one rank lower
					// joins the run. Suits are not compared.
					if (upperCard.isFaceUp() && upperCard.isLocked() && lowerCard.isUnLocked()
							&& (upperCard.getCardRank() == (lowerCard.getCardRank() + 1))) {
						upperCard.setCardLock(0);
						runCount++;
						// Twelve links mean a 13-card run from King to Ace, which is moved to the
						// discard pile starting from upperCard.
						if (runCount == 12) {
							runMade = true;
							gameRef.getSoundManager().play(6);
							gameRef.makeMove(((Spider1SuitGame) gameRef).discardPile, this, upperCard, true, false, true,
									2);
						}
					}
				}
			}
		}
	}
}
