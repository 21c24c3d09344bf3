/*
 * A pile with ace-king wrap that takes no card when empty. It locks all but its last card and
 * accepts moves only while it holds two cards or fewer.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class BearRiverHolePile extends Pile {

	public BearRiverHolePile(List<Card> cardPile, Integer pileId) {
		super(cardPile, pileId);
        setDrawLockCards(true);
        setEmptyImage(111);
        setRuleSet(11);
        setAceKingWrap(true);
        setEmptyRuleSet(-1);
        setPileType(PileType.BEAR_RIVER_HOLE);
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
	}

	@Override
	public boolean checkRules(List<Card> cardList) {
		// A pile of three or more refuses every move; at two or fewer, rule set 11 decides.
		if(size()>2)
			return false;
		else
			return super.checkRules(cardList);
	}

    @Override
    public Pile copy() {
        return new BearRiverHolePile(this);
    }

    /**
     * The base Pile copy carries all of its state.
     */
    public BearRiverHolePile(BearRiverHolePile pile) {
        super(pile);
    }
}
