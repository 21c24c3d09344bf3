package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class CasketWastePile extends Pile {

	/**
	 * Default Constructor
	 * 
	 * @param cards
	 *            - cards
	 * @param pileID
	 *            the pile's id
	 */
	public CasketWastePile(List<Card> cards, Integer pileID) {
		// Waste pile with rule set -1 both when empty and when holding cards. Its top card is the
		// only one left unlocked.
		super(cards, pileID);
		setRuleSet(-1);
		setEmptyRuleSet(-1);
		setPileType(Pile.PileType.CASKET_WASTE);
		setEmptyImage(111);
		setDrawLockCards(true);
		setPileClass(PileClass.WASTE);
		setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
	}

	@Override
	public Pile copy() {
		return new CasketWastePile(this);
	}

    /**
     * Copy Constructor
     *
     * @param cwPile the pile to copy
     */
    public CasketWastePile(CasketWastePile cwPile) {
        super(cwPile);
    }
}
