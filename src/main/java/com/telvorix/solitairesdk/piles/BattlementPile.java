/*
 * A tableau pile with expansion turned off that draws locked cards and locks all but its last
 * card. It only configures the base Pile, with no rules of its own.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class BattlementPile extends Pile {

	public BattlementPile(List<Card> cardPile, Integer pileId) {
		super(cardPile, pileId);
        setDrawLockCards(true);
        setAllowExpand(false);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.BATTLEMENT);
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
	}

    @Override
    public Pile copy() {
        return new BattlementPile(this);
    }

    /**
     * The base Pile copy carries all of its state.
     */
    public BattlementPile(BattlementPile pile) {
        super(pile);
    }
}
