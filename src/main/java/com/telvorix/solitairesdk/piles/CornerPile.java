package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class CornerPile extends Pile {

	/**
	 * Default Constructor
	 * 
	 * @param cards
	 *            - cards
	 * @param pileID
	 *            the pile's id
	 */
	public CornerPile(List<Card> cards, Integer pileID) {
		// Tableau that never expands. It uses rule set 0 whether empty or not and leaves only the
		// last card unlocked.
		super(cards, pileID);
		setPileType(Pile.PileType.CORNER);
		setEmptyRuleSet(0);
		setRuleSet(0);
		setDrawLockCards(true);
		setAllowExpand(false);
		setPileClass(PileClass.TABLEAU);
		setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
	}

	@Override
	public Pile copy() {
		return new CornerPile(this);
	}

    /**
     * Copy Constructor
     *
     * @param cPile the pile
     */
    public CornerPile(CornerPile cPile) {
        super(cPile);
    }

}
