/*
 * Sultan foundation pile. It holds up to 13 cards under target rule set 9, wraps from king to ace
 * and does not require a unique suit. All of its cards are locked.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class SultanTargetPile extends FoundationPile {

    public SultanTargetPile(List<Card> list, Integer id) {
        super(list, id);
        this.setMaxSize(13);
        this.setUniqueSuit(false);
        this.setAceKingWrap(true);
        this.setTargetPileRuleSet(9);
        setRuleSet(4);
        this.setEmptyImage(107);
        this.setLockingMethod(LockingMethod.LOCK_ALL);
    }

    public SultanTargetPile(SultanTargetPile sultanTargetPile) {
        super(sultanTargetPile);
    }

    @Override
    public Pile copy() {
        return new SultanTargetPile(this);
    }
}
