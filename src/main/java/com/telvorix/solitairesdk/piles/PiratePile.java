/*
 * A Klondike pile reconfigured for Pirates: it swaps in the wrap rule set, drops the empty-pile
 * rule, allows expansion, and locks all cards but the last.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class PiratePile extends KlondikePile {

    public PiratePile(List<Card> cardPile, Integer gamePileIndex) {
        super(cardPile, gamePileIndex);
        setRuleSet(7); // King to Ace Wrap Rules
        setEmptyRuleSet(-1); // no empty rule
        setEmptyImage(111);
        setAllowExpand(true);
        setDrawLockCards(true);
        setPileType(PileType.PIRATES);
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
    }
}
