/*
 * A foundation pile typed KINGS_AUDIENCE_KING with a fixed target-rule code, the LOCK_ALL locking
 * method and a one-card cap; copy() keeps the subclass.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class KingsAudienceKingTarget extends FoundationPile {

    public KingsAudienceKingTarget(List<Card> cardList, int i, Integer id) {
        super(cardList, id);
        setEmptyImage(111);
        // The i argument is stored as the base target rank, so each instance can start from a
        // different rank.
        setBaseTargetRank(i);
        setTargetPileRuleSet(6);
        setPileType(PileType.KINGS_AUDIENCE_KING);
        setMaxSize(1);
        setLockingMethod(LockingMethod.LOCK_ALL);
    }


    @Override
    public Pile copy() {
        return new KingsAudienceKingTarget(this);
    }

    /**
     * Creates a copy of the given pile
     *
     * @param toCopy what to copy
     */
    public KingsAudienceKingTarget(KingsAudienceKingTarget toCopy) {
        super(toCopy);
    }
}
