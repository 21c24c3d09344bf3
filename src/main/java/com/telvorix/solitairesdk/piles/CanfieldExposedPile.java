package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class CanfieldExposedPile extends KlondikePile {

	/**
	 * Default Constructor
	 * 
	 * @param cards
	 *            - cards
	 * @param pileID
	 *            the pile's id
	 */
	public CanfieldExposedPile(List<Card> cards, Integer pileID) {
		// Configured like CanfieldPile except for its pile type. It extends KlondikePile directly,
		// so a change to CanfieldPile does not reach it.
		super(cards, pileID);
		setEmptyRuleSet(-1);
		setAceKingWrap(true);
		setEmptyImage(111);
		setDrawLockCards(true);
		setPileType(Pile.PileType.CANFIELD_EXPOSED);
		setLockingMethod(LockingMethod.UNLOCK_ALL);
	}

	@Override
	public Pile copy() {
		return new CanfieldExposedPile(this);
	}

    /**
     * Copy Constructor
     *
     * @param eKlp the pile to copy
     */
    public CanfieldExposedPile(CanfieldExposedPile eKlp) {
        super(eKlp);
    }

}
