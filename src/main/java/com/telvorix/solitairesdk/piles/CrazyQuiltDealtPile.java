package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class CrazyQuiltDealtPile extends DealtPile {

	/**
	 * Default Constructor
	 * 
	 * @param cards
	 *            - cards
	 * @param pileID
	 *            the pile's id
	 */
	public CrazyQuiltDealtPile(List<Card> cards, Integer pileID) {
		// Dealt pile showing one card at a time, with every card unlocked. It uses Ace-King wrap,
		// rule set 11 and empty rule set 0.
		super(cards, pileID);
		setEmptyImage(111);
		setDrawLockCards(true);
		setEmptyRuleSet(0);
		setRuleSet(11);
		setAceKingWrap(true);
		setMaxVisibleCards(1);
		setLockingMethod(LockingMethod.UNLOCK_ALL);
	}

	@Override
	public Pile copy() {
		return new CrazyQuiltDealtPile(this);
	}

    /**
     * Copy Constructor
     *
     * @param dp the pile to copy
     */
    public CrazyQuiltDealtPile(CrazyQuiltDealtPile dp) {
        super(dp);
    }

}
