/*
 * Foundation for Plait that only sets configuration: foundation rules with ace-king wrap, no
 * unique suit, and room for 13 cards. copy() uses the copy constructor to duplicate it.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class PlaitTargetPile extends FoundationPile {

    public PlaitTargetPile(List<Card> cardPile, Integer gamePileIndex) {
        super(cardPile, gamePileIndex);
        setTargetPileRuleSet(4); // foundation rules
        setAceKingWrap(true);
        setRuleSet(4); // foundation rules
        setEmptyImage(111);
        setUniqueSuit(false);
        setMaxSize(13);
    }

    @Override
    public Pile copy() {
        return new PlaitTargetPile(this);
    }

    public PlaitTargetPile(PlaitTargetPile pile) {
        super(pile);
    }
}
