/*
 * A non-expandable tableau pile where only the top card is free. A single card may land on a
 * non-empty pile when it matches by rank, or by suit with a lower rank.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IdiotsDelightPile extends Pile {
	public IdiotsDelightPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setEmptyImage(111);
		setEmptyRuleSet(0);
		setDrawLockCards(true); 
		setPileType(PileType.IDIOTS);
		setPileClass(PileClass.TABLEAU);
		setAllowExpand(false);
	}
	@Override
	public void checkLocks(SolitaireGame game) {
		lockPile();
		// An empty pile is only locked, because there is no last card to unlock.
		if (getCardPile().size() > 0)
			getLastCard().unLockCard();
	}
	
	@Override
	public boolean checkRules(List<Card> newPile) {
		if (newPile.size() != 1 || getCardPile().size() <= 0)
		{
			return false;
		}
		final Card newCard = newPile.get(0);
		
		// A card of equal rank is accepted in any suit. Otherwise the suit must match and, with
		// aces raised to 14, the new card must rank lower. For example, a 5 on a 9 of the same
		// suit passes, a 9 on an ace passes, and an ace on any other rank fails.
		if (newCard.getCardRank() == (getCardPile().get(getCardPile().size() - 1)).getCardRank())
			return true;
		
		if (newCard.getCardSuit() != (getCardPile().get(getCardPile().size() - 1)).getCardSuit())
			return false;
		
		int rank = newCard.getCardRank();
		int checkedRank = (getCardPile().get(getCardPile().size() - 1)).getCardRank();
		
		if (rank == 1) // Ace
			rank = 14;
		if (checkedRank == 1) // Ace
			checkedRank = 14;
		if (rank < checkedRank) {
			return true;
		}
		return false;
	}
}
