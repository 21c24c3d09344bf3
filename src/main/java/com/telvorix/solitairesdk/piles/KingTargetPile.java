/*
 * A foundation pile with fixed target-rule and empty-image codes and the KINGS_TARGET pile type.
 * The list constructor is deprecated, while copy() goes through the copy constructor, which only
 * delegates to FoundationPile.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class KingTargetPile extends FoundationPile {


    @Deprecated
    public KingTargetPile(List<Card> cardList, Integer id) {
        super(cardList, id);
        setTargetPileRuleSet(6);
        setEmptyImage(107);
        setPileType(PileType.KINGS_TARGET);
    }

    @Override
    public Pile copy() {
        return new KingTargetPile(this);
    }

    /**
     * Creates a copy of the given pile
     *
     * @param toCopy what to copy
     */
    public KingTargetPile(KingTargetPile toCopy) {
        super(toCopy);
    }
}
