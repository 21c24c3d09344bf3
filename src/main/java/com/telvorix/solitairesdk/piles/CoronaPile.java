package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class CoronaPile extends Pile {

	/**
	 * Default Constructor
	 * 
	 * @param cards
	 *            - cards
	 * @param pid
	 *            the pile's id
	 */
	public CoronaPile(List<Card> cards, Integer pid) {
		// Tableau using rule set 7 with only the top card unlocked. Unlike CasketPile it sets no
		// empty rule set, so the inherited one applies.
		super(cards, pid);
		setRuleSet(7);
		setDrawLockCards(true);
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.CORONA);
		setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
	}

	@Override
	public Pile copy() {
		return new CoronaPile(this);
	}

    /**
     * Copy Constructor
     *
     * @param eKlp the pile to copy
     */
    public CoronaPile(CoronaPile eKlp) {
        super(eKlp);
    }

}
