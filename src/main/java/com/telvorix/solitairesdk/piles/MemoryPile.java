/*
 * Tableau pile of type MEMORY that starts locked. When it already holds cards, it accepts a single
 * card only if that card's rank matches its top card; every other case is left to Pile's own rule
 * check.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class MemoryPile extends Pile {

	public MemoryPile(List<Card> pile, Integer initialSubPileSize) {
		super(pile, initialSubPileSize);

		setDrawLockCards(false);
		setEmptyRuleSet(0);
		// lockPile() runs after the draw-lock and empty-rule settings, so the cards passed in
		// begin locked.
		lockPile();
	
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.MEMORY);
	}
	
	
	@Override
	public boolean checkRules(List<Card> cardPile) {
		// Example: with a 7 on top, a lone 7 returns true and a lone 8 returns false. An empty
		// pile or a multi-card move goes to super.checkRules instead.
		if( cardPile.size()==1 && getCardPile().size() > 0) {
			return (cardPile.get(0).getCardRank() == getCardPile().get(getCardPile().size()-1).getCardRank());				
		} else {
			return super.checkRules(cardPile);
		}
	}


	@Override
	public Pile copy() {
		return new MemoryPile(this);
	}


	public MemoryPile(MemoryPile sourcePile) {
		super(sourcePile);
	}	
}
