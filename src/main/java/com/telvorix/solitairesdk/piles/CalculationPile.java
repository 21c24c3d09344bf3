package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class CalculationPile extends FoundationPile {

	/**
	 * Default constructor
	 * 
	 * @param cards
	 *            - cards
	 * @param pilePos
	 *            - pile position within tla
	 * @param pileID
	 *            the pile's id
	 */
	public CalculationPile(List<Card> cards, int pilePos, Integer pileID) {
		super(cards, pileID);
		setBaseTargetRank(pilePos * 2);
		setEmptyImage(111);
		setUniqueSuit(false);
		setMaxSize(12);
	}

	@Override
	public boolean checkRules(List<Card> cards) {
		if (size() > 11)
			return false; // no more than 11 cards

		if (cards.size() != 1)
			return false; // exactly one card

		int newCardRank = cards.get(0).getCardRank();

		// An empty pile takes only a single card of exactly the base rank.
		if (size() == 0) {
			return newCardRank == getBaseRank();
		}

		// Each later card must be the last card's rank plus half the base rank, wrapping past the
		// King. With base 4 and a Queen (12) on top, 12 + 2 = 14 wraps to 1, an Ace.
		int diff = getBaseRank() / 2;
		int target1 = getLastCard().getCardRank() + diff;
		if (target1 > 13)
			target1 -= 13;
		if (newCardRank == target1)
			return true;

		return false;
	}

	@Override
	public Pile copy() {
		return new CalculationPile(this);
	}

    /**
     * Copy Constructor
     *
     * @param ckcPile the pile to copy
     */
    public CalculationPile(CalculationPile ckcPile) {
        super(ckcPile);
    }

}
