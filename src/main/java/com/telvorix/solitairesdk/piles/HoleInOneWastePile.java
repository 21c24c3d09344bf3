/*
 * Keeps every setting made by the golf waste pile constructor and only turns on ace–king wrap;
 * copy() rebuilds this subclass through the deprecated copy constructor.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * A golf waste pile that wraps from ace to king.
 */
public class HoleInOneWastePile extends GolfWastePile {


    public HoleInOneWastePile(List<Card> cardList, Integer id) {
        super(cardList, id);
        setAceKingWrap(true);
    }

    @Override
    public Pile copy() {
        return new HoleInOneWastePile(this);
    }

    @Deprecated
    public HoleInOneWastePile(HoleInOneWastePile pile) {
        super(pile);
    }
}
