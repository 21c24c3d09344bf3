/*
 * A tableau pile with rule set and empty rule set 0 that draws locked cards and locks all but its
 * last card. It adds nothing beyond this setup and copying.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class AuldPile extends Pile {

	public AuldPile(List<Card> cardPile, Integer pileId) {
		super(cardPile, pileId);
        setRuleSet(0);
        setEmptyRuleSet(0);
        setDrawLockCards(true);
        setPileClass(PileClass.TABLEAU);
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
	}

    /* (non-Javadoc)
     * @see com.telvorix.solitairesdk.basegame.Pile#copy()
     */
    @Override
    public Pile copy() {
        return new AuldPile(this);
    }


    /**
     * The base Pile copy carries all state, since there are no extra fields.
     */
    public AuldPile(AuldPile pile) {
        super(pile);
    }
}
