/*
 * Ace foundation pile for Sultan. It holds at most 12 cards and locks all of them, so no card can
 * be taken back out of it.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class SultanAceTargetPile extends FoundationPile {

    public SultanAceTargetPile(List<Card> list, Integer id) {
        super(list, id);
        setMaxSize(12);
        this.setLockingMethod(LockingMethod.LOCK_ALL);
    }

    public SultanAceTargetPile(SultanAceTargetPile p) {
        super(p);
    }

    @Override
    public Pile copy() {
        return new SultanAceTargetPile(this);
    }
}
