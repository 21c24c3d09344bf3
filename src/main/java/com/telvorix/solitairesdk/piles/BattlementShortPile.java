/*
 * Same setup as BattlementPile except for its PileType, which lets game code tell the short piles
 * apart. It draws locked cards and locks all but the last card.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class BattlementShortPile extends Pile {

	public BattlementShortPile(List<Card> cardPile, Integer pileId) {
		super(cardPile, pileId);
        setDrawLockCards(true);
        setAllowExpand(false);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.BATTLEMENT_SHORT);
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
	}

    @Override
    public Pile copy() {
        return new BattlementShortPile(this);
    }


    /**
     * The base Pile copy carries all of its state.
     */
    public BattlementShortPile(BattlementShortPile pile) {
        super(pile);
    }
}
