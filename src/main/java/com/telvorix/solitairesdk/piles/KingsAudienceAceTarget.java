/*
 * A foundation pile typed KINGS_AUDIENCE_ACE, capped at one card, with a fixed target-rule code, a
 * fixed empty image and the LOCK_ALL locking method. copy() returns the same subclass through its
 * copy constructor.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class KingsAudienceAceTarget extends FoundationPile {

    public KingsAudienceAceTarget(List<Card> cardList, int i, Integer id) {
        super(cardList, id);
        setEmptyImage(111);
        setPileType(PileType.KINGS_AUDIENCE_ACE);
        setTargetPileRuleSet(2);
        setMaxSize(1);
        setLockingMethod(LockingMethod.LOCK_ALL);
    }


    @Override
    public Pile copy() {
        return new KingsAudienceAceTarget(this);
    }

    /**
     * Creates a copy of the given pile
     *
     * @param toCopy what to copy
     */
    public KingsAudienceAceTarget(KingsAudienceAceTarget toCopy) {
        super(toCopy);
    }
}
