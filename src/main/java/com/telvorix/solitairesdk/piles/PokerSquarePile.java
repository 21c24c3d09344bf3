/*
 * One Poker Square tableau cell that only sets configuration: the any-card rule set, the
 * no-empty-rule value, and locking of every card it holds, so a card stays locked once it is
 * placed.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class PokerSquarePile extends Pile {

    public PokerSquarePile(List<Card> cardPile, Integer gamePileIndex) {
        super(cardPile, gamePileIndex);
        setEmptyImage(108); // heart 10
        setRuleSet(0); // any card
        setEmptyRuleSet(-1); // no empty rule
        setDrawLockCards(true);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.POKER_SQUARE);
        setLockingMethod(LockingMethod.LOCK_ALL);
    }

    @Override
    public Pile copy() {
        return new PokerSquarePile(this);
    }

    public PokerSquarePile(PokerSquarePile pile) {
        super(pile);
    }
}
