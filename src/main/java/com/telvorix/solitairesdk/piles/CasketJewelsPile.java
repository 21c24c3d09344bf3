package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class CasketJewelsPile extends ReservePile {

	/**
	 * Default Constructor
	 * 
	 * @param cards
	 *            - cards
	 * @param pileID
	 *            the pile's id
	 */
	public CasketJewelsPile(List<Card> cards, Integer pileID) {
		// Unlike its ReservePile parent it cannot expand and locks every card, including the last.
		// Locked cards are not drawn as locked.
		super(cards, pileID);
		setAllowExpand(false);
		setPileType(Pile.PileType.CASKET_JEWELS);
		setEmptyImage(111);
		setDrawLockCards(false);
		setLockingMethod(LockingMethod.LOCK_ALL);
	}

	@Override
	public Pile copy() {
		return new CasketJewelsPile(this);
	}

    /**
     * Copy Constructor
     *
     * @param cjPile the pile to copy
     */
    public CasketJewelsPile(CasketJewelsPile cjPile) {
        super(cjPile);
    }
}
