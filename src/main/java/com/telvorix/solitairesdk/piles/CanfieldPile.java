package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class CanfieldPile extends KlondikePile {

	/**
	 * Default Constructor
	 * 
	 * @param cards
	 *            - cards
	 * @param pileID
	 *            the pile's id
	 */
	public CanfieldPile(List<Card> cards, Integer pileID) {
		// Overrides the Klondike defaults with empty rule set -1, Ace-King wrap and locked cards
		// drawn. CanfieldExposedPile repeats these settings rather than inheriting them, so keep
		// both in step.
		super(cards, pileID);
		setEmptyRuleSet(-1);
		setAceKingWrap(true);
		setEmptyImage(111);
		setDrawLockCards(true);
		setPileType(Pile.PileType.CANFIELD);
		setLockingMethod(LockingMethod.UNLOCK_ALL);
	}

	@Override
	public Pile copy() {
		return new CanfieldPile(this);
	}

    /**
     * Copy Constructor
     *
     * @param ckp the pile to copy
     */
    public CanfieldPile(CanfieldPile ckp) {
        super(ckp);
    }

}
