/*
 * A tableau pile that accepts only single-card moves and keeps every card face down. On each lock
 * check it locks all cards and turns them down, then unlocks only the last card.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class BatsfordKingsCornerPile extends Pile {

	public BatsfordKingsCornerPile(List<Card> cardPile, Integer pileId) {
		super(cardPile, pileId);
        setEmptyImage(107);
        setRuleSet(0);
        setEmptyRuleSet(101);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.BATSFORD_KINGS);
	}

	@Override
	public void checkLocks(SolitaireGame game) {
		if (size()>0) {
			for(Card c : getCardPile()) {
				c.lockCard();
				// Every card, the last included, is left face down; only its lock state changes
				// afterwards.
				c.setFaceUp(false);
			}
			// Only reached when the pile has cards, so getLastCard is never called on an empty
			// pile here.
			getLastCard().unLockCard();
		}
	}

	 /* (non-Javadoc)
	 * @see com.telvorix.solitairesdk.basegame.Pile#checkRules(java.util.List)
	 */
	@Override
	public boolean checkRules(List<Card> cardList) {
		// Any move of more than one card is refused; a single card goes to the base rules.
		if(cardList.size()!=1)
			return false;
		else
			return super.checkRules(cardList);
	}


    @Override
    public Pile copy() {
        return new BatsfordKingsCornerPile(this);
    }

    public BatsfordKingsCornerPile(BatsfordKingsCornerPile pile) {
        super(pile);
    }
}
