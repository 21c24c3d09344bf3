/*
 * Discard pile for Pyramid that reuses DiscardPile. It changes only its type, gives its rule set
 * and empty rule set the same value, and sets no empty image (-1).
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class PyramidDiscardPile extends DiscardPile {

    public PyramidDiscardPile(List<Card> cardPile, Integer gamePileIndex) {
        super(cardPile, gamePileIndex);
        setRuleSet(101);
        setEmptyRuleSet(101);
        setEmptyImage(-1); // no image
        setPileType(PileType.PYRAMID_DISCARD);
    }

    @Override
    public Pile copy() {
        return new PyramidDiscardPile(this);
    }

    public PyramidDiscardPile(PyramidDiscardPile pile) {
        super(pile);
    }
}
