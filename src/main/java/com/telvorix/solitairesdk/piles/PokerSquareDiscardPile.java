/*
 * Discard pile for Poker Square that only sets configuration. Its rule set and empty rule set both
 * carry the no-rule value, every card is locked, expansion is off, and it holds at most five
 * cards.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class PokerSquareDiscardPile extends Pile {

    public PokerSquareDiscardPile(List<Card> cardPile, Integer gamePileIndex) {
        super(cardPile, gamePileIndex);
        setRuleSet(-1); // No Rule
        setEmptyRuleSet(-1); // no empty rule
        setDrawLockCards(true);
        setAllowExpand(false);
        setEmptyImage(111);
        setPileClass(PileClass.DISCARD);
        setPileType(PileType.POKER_SQUARE_DISCARD);
        setLockingMethod(LockingMethod.LOCK_ALL);
        setMaxSize(5);
    }

    @Override
    public Pile copy() {
        return new PokerSquareDiscardPile(this);
    }

    public PokerSquareDiscardPile(PokerSquareDiscardPile pile) {
        super(pile);
    }
}
