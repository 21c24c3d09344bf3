/*
 * A discard pile typed KINGS_CORNER_DISCARD with fixed empty-rule and rule codes that overrides
 * the custom rule check, accepting a stack by the rank of its first card alone.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class KingsCornerDiscardPile extends DiscardPile {

    public KingsCornerDiscardPile(List<Card> cardList, Integer id) {
        super(cardList, id);
        setPileType(PileType.KINGS_CORNER_DISCARD);
        setEmptyRuleSet(0);
        setRuleSet(-2);
    }


    @Override
    public Pile copy() {
        return new KingsCornerDiscardPile(this);
    }


    @Override
    public boolean onCheckCustomRules(List<Card> movingStack) {
        return movingStack.get(0).getCardRank() == 10;
    }

    /**
     * Creates a copy of the given pile
     *
     * @param toCopy what to copy
     */
    public KingsCornerDiscardPile(KingsCornerDiscardPile toCopy) {
        super(toCopy);
    }
}
