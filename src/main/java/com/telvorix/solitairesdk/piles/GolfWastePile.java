/*
 * Configures a discard pile with fixed rule, empty-pile rule, empty-image and card-value codes,
 * and copies itself through the deprecated copy constructor so the copy keeps this subclass.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class GolfWastePile extends DiscardPile {


    public GolfWastePile(List<Card> cardList, Integer id) {
        super(cardList, id);
        setEmptyRuleSet(-1);
        setRuleSet(8);
        setEmptyImage(111);
        setCardValue(10);
    }

    @Override
    public Pile copy() {
        return new GolfWastePile(this);
    }

    @Deprecated
    public GolfWastePile(GolfWastePile pile) {
        super(pile);
    }
}
