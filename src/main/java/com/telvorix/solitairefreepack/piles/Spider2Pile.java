package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.games.Spider2SuitGame;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A rank should be selected from the Ace through King to begin a sequence. The second card in the sequence must be of the
 * next lower rank and of the same color. Following cards should also be: one rank lower and the same color.
 * 
 */
public class Spider2Pile extends SpiderPile {

	private static final long serialVersionUID = -1162895934126316647L;

	public Spider2Pile(CopyOnWriteArrayList<Card> newPile, int height,
			int width, int xSt, int ySt, int xSp, int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
	}

	/**
	 * Same lock pass as SpiderPile, but a link needs only matching colour, not suit. The cast
	 * below requires the game to be a Spider2SuitGame.
	 */
	@Override
	public void checkLocks() {
		if (size() > 0) {
			int runCount = 0;

			for (Card c : getCardPile()) {
				c.setCardLock(1);
			}
			getCardPile().get(getCardPile().size() - 1).setCardLock(0);
			// Forcing the top card face up is how a card exposed by a move gets revealed.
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
					if (upperCard.isFaceUp() && upperCard.isLocked()
							&& lowerCard.isUnLocked()) {
						if (upperCard.colorMatch(lowerCard)
								&& upperCard.getCardRank() == lowerCard.getCardRank() + 1) {
							upperCard.setCardLock(0);
							// Twelve matched links join 13 cards. The move takes upperCard and
							// every card above it.
							if (++runCount == 12) {// unlocks the cards as they
													// are checked
								this.runMade = true;
								gameRef.getSoundManager().play(6);

								gameRef.makeMove(((Spider2SuitGame) gameRef).discardPile,
										this, upperCard, true, false, true,
										2);

							}
						}
					}

				}
			}
		}
	}

}
