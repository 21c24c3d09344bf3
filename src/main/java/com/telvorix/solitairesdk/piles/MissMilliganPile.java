/*
 * Tableau pile of type MISS_MILLIGAN that computes its own locks. checkLocks locks every card and
 * unlocks the top one. It then walks downward, unlocking each card that lies directly under an
 * unlocked card of the other colour that is one rank lower.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class MissMilliganPile extends Pile {
	
	public MissMilliganPile(List<Card> pile, Integer intialCollectionSize) {
		super( pile, intialCollectionSize);

		setRuleSet(6);
		setEmptyRuleSet(101);
		setDrawLockCards(true);
	
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.MISS_MILLIGAN);
	}	

	@Override
	public Pile copy() {
		return new MissMilliganPile(this);
	}

	public MissMilliganPile(MissMilliganPile sourcePile) {
		super(sourcePile);
	}
	
	@Override
	public void checkLocks(SolitaireGame game) {
		
		// An empty pile is left untouched. The top-card unlock below relies on at least one card
		// being present.
		if (size() > 0) {

			// lock all but last card
			for( Card card : getCardPile() ) {
				card.setCardLock(1);
			}
			getCardPile().get(getCardPile().size()-1).setCardLock(0);

			if(size() > 1) {
				// No break is needed here. Once a card stays locked, the card beneath sees a
				// locked neighbour and stays locked too. Example from the top: black 5, red 6 and
				// black 7 all unlock, but a black 8 under the black 7 stays locked, and so does
				// everything below it.
				for( int i = getCardPile().size()-2; i >= 0; i--) {
					Card first = getCardPile().get(i);
					Card second = getCardPile().get(i+1);
					if (first.isLocked() && second.isUnLocked()) {
						if ( !first.colorMatch(second) && first.getCardRank() == second.getCardRank()+1 ) {
							first.setCardLock(0);
						}			
					} 
				}
			}
		}
	}	
}
