/*
 * A tableau pile with rule set 5 that locks all but its last card. At construction it reorders the
 * first four dealt cards so kings are moved toward the start of the pile.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class BakersDozenPile extends Pile {

	public BakersDozenPile(List<Card> cardPile, Integer pileId) {
		super(cardPile, pileId);
        setDrawLockCards(true);
        setEmptyRuleSet(0);
        setRuleSet(5);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.BAKERS_DOZEN_PILE);
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
		// swap each king in the first four cards with an earlier non-king card
		for(int index=1; index < 4; index++) {
			Card topCard = getCardPile().get(index);
			if (topCard.getCardRank()==13) {
				for(int i=0; i < index; i++) {
					Card c = getCardPile().get(i);
					if (c.getCardRank() != 13) {
						// Swaps with the first non-king found, then stops searching for this king.
						swapCard(this, topCard, c);
						break;
					}
				}
			}
		}

	}

    @Override
    public Pile copy() {
        return new BakersDozenPile(this);
    }

    public BakersDozenPile(BakersDozenPile pile) {
        super(pile);
    }
}
