/*
 * A foundation pile typed KINGS_AUDIENCE_JACK with a fixed target-rule code, a caller-supplied
 * base target rank, the LOCK_ALL locking method and room for up to ten cards.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class KingsAudienceJackTarget extends FoundationPile {

    public KingsAudienceJackTarget(List<Card> cardList,int suit, Integer id) {
        super(cardList, id);
        setEmptyImage(111);
        setTargetPileRuleSet(12);
        // The suit argument is stored as the base target rank, so the caller's suit value decides
        // that rank.
        setBaseTargetRank(suit);
        setPileType(PileType.KINGS_AUDIENCE_JACK);
        // Ten cards here, whereas the ace, king and queen audience targets each cap at one.
        setMaxSize(10);
        setLockingMethod(LockingMethod.LOCK_ALL);
    }


    @Override
    public Pile copy() {
        return new KingsAudienceJackTarget(this);
    }

    /**
     * Creates a copy of the given pile
     *
     * @param toCopy what to copy
     */
    public KingsAudienceJackTarget(KingsAudienceJackTarget toCopy) {
        super(toCopy);
    }
}
