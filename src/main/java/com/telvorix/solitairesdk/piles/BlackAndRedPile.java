package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class BlackAndRedPile extends Pile {
	
	public BlackAndRedPile(List<Card> cards, Integer pile_id) {
		super(cards, pile_id);
		setRuleSet(6);
		setEmptyImage(111);
		setEmptyRuleSet(-1);
		setDrawLockCards(true);
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.BLACK_RED_PILE);
	}

	/**
	 * This routine keeps track of locked stacks
	 */
	@Override
	public void checkLocks(SolitaireGame game) {	
		if (size()> 0) { //lock every card except the last one
				// Start with every card locked and only the last one free; the loop below can only
				// widen that free run downward.
				for (Card c : getCardPile())
					c.lockCard();
				getLastCard().unLockCard();
			
			if (size()> 1) {
				// Walk from the top down so a card freed in one step lets the card beneath it be
				// tested next; the free run stays contiguous, ranks one apart and alternating
				// colour.
				for (int i=getCardPile().size()-2; i>=0; i--) {
					Card bot = getCardPile().get(i);
					Card top = getCardPile().get(i+1);
					if (bot.isLocked() && top.isUnLocked()) // top card is available
						if (rankDiff(top, bot)==1)
							if (!bot.colorMatch(top)) // must be opposite color
								bot.unLockCard();
				} // for loop
			} // if size > 1
			
		} // if size() > 0
	}
	
	@Override
	public Pile copy() {
		return new BlackAndRedPile(this);
	}
	
	public BlackAndRedPile(BlackAndRedPile toCopy) {
		super(toCopy);
	}
}
