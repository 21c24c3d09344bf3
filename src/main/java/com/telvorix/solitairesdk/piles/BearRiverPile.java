/*
 * A tableau pile with ace-king wrap and empty rule set 0 that locks all but its last card. Like
 * the hole pile, it refuses moves once it has more than two cards.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class BearRiverPile extends Pile {

	public BearRiverPile(List<Card> cardPile, Integer pileId) {
		super(cardPile, pileId);
        setDrawLockCards(true);
        setRuleSet(11);
        setEmptyRuleSet(0);
        setAceKingWrap(true);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.BEAR_RIVER_PILE);
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
	}

	@Override
	public boolean checkRules(List<Card> cardList) {
		// Three or more cards block all moves; otherwise the base rules for rule set 11 apply.
		if(size()>2)
			return false;
		else
			return super.checkRules(cardList);
	}

    @Override
    public Pile copy() {
        return new BearRiverPile(this);
    }

    /**
     * The base Pile copy carries all of its state.
     */
    public BearRiverPile(BearRiverPile pile) {
        super(pile);
    }
}
