package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class CasketPile extends Pile {

	/**
	 * Default Constructor
	 * 
	 * @param cards
	 *            - cards
	 * @param pileID
	 *            the pile's id
	 */
	public CasketPile(List<Card> cards, Integer pileID) {
		// Tableau with rule set 7, empty rule set -1, and only the top card unlocked. CoronaPile
		// uses the same rule set and locking but keeps the default empty rule set.
		super(cards, pileID);
		setRuleSet(7);
		setEmptyRuleSet(-1);
		setPileType(Pile.PileType.CASKET);
		setPileClass(PileClass.TABLEAU);
		setDrawLockCards(true);
		setEmptyImage(111);
		setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
	}

	@Override
	public Pile copy() {
		return new CasketPile(this);
	}

    /**
     * Copy Constructor
     *
     * @param cPile the pile to copy
     */
    public CasketPile(CasketPile cPile) {
        super(cPile);
    }
}
