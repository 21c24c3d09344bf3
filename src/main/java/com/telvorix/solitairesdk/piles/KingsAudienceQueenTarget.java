/*
 * A foundation pile typed KINGS_AUDIENCE_QUEEN with a one-card cap and the LOCK_ALL locking
 * method; copy() keeps the subclass.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class KingsAudienceQueenTarget extends FoundationPile {

    public KingsAudienceQueenTarget(List<Card> cardList, int i, Integer id) {
        super(cardList, id);
        setEmptyImage(111);
        // Unlike the other audience targets, this one sets a pile rule code as well as a target
        // rule code, so both are configured.
        setRuleSet(101);
        setTargetPileRuleSet(7);
        setPileType(PileType.KINGS_AUDIENCE_QUEEN);
        setMaxSize(1);
        setLockingMethod(LockingMethod.LOCK_ALL);
    }


    @Override
    public Pile copy() {
        return new KingsAudienceQueenTarget(this);
    }

    /**
     * Creates a copy of the given pile
     *
     * @param toCopy what to copy
     */
    public KingsAudienceQueenTarget(KingsAudienceQueenTarget toCopy) {
        super(toCopy);
    }
}
