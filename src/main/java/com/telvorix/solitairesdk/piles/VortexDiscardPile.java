/*
 * Adapts DiscardPile with empty image 112, empty rule set -1, rule set 8 and ace–king wrap; copy()
 * clones it through the copy constructor.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class VortexDiscardPile extends DiscardPile {
    public VortexDiscardPile(List<Card> cardPile, Integer id) {
        super(cardPile, id);
        setEmptyImage(112);
        setEmptyRuleSet(-1);
        setRuleSet(8);
        setAceKingWrap(true);
    }

    @Override
    public Pile copy() {
        return new VortexDiscardPile(this);
    }

    public VortexDiscardPile(VortexDiscardPile pile) {
        super(pile);
    }
}
