package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class NevadaPile extends Pile {
	private static final long serialVersionUID = 6573970484463054699L;

	public NevadaPile(CopyOnWriteArrayList<Card> pile, int height, int width, int xSt, int ySt, int xSp, int ySp) {
		super(pile, height, width, xSt, ySt, xSp, ySp);
		setRuleSet(5);
		setEmptyRuleSet(-1);
		setDrawLockCards(true);
	}
	
	/** Top card is unlocked always, along with the cards below it as long as each 
	 * one is one rank higher than the card on top of it.*/
	@Override
	public void checkLocks() {
		// Lock all cards, unlock the top, then walk down while each card is one rank above the
		// card over it. For example, 9, 7, 6, 5 leaves the 7, 6 and 5 free and the 9 locked. An
		// empty pile is skipped.
		if (size() > 0) {
            for (Card c : getCardPile()) {
                c.lockCard();
            }
            getCardPile().get(size() - 1).unLockCard();
            for (int i = size() - 2; i >= 0; i--) {
                if (getCardPile().get(i).getCardRank() == (getCardPile().get(i+1).getCardRank()+1)) {
                    getCardPile().get(i).unLockCard();
                } else {
                    break; //break if a card is found not in order
                }
            }
		}
	}
}
