/*
 * Tableau pile of type NEVADA whose checkLocks locks every card and unlocks the top one. It then
 * unlocks downward while each card is exactly one rank above the card on it, ignoring colour and
 * suit, and stops at the first break.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class NevadaPile extends Pile   {

	public NevadaPile(List<Card> pile, Integer intialCollectionSize) {
		super( pile, intialCollectionSize);

		setRuleSet(5);
		setEmptyRuleSet(-1);
		setEmptyImage(111);
		setDrawLockCards(true);
	
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.NEVADA);
	}	
	
	
	@Override
	public void checkLocks(SolitaireGame game) {
		
		if (size() > 0) {
			// lock all but last card
			
			for( Card card : getCardPile() ) {
				card.lockCard();
			}
			getCardPile().get(size()-1).unLockCard();
			for( int i = size()-2; i >= 0; i--) {
				// Example from the top: 4, 5, 6 unlock. A 9 under the 6 ends the loop, so the 9
				// and every card beneath it stay locked.
				if (getCardPile().get(i).getCardRank() == getCardPile().get(i+1).getCardRank()+1) {
					getCardPile().get(i).unLockCard();
				} else 
					break;
			}
		}
	}

	
	@Override
	public Pile copy() {
		return new NevadaPile(this);
	}	

	public NevadaPile(NevadaPile sourcePile) {
		super(sourcePile);
	}	
}
