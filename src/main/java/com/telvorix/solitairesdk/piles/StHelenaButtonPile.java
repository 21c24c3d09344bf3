/*
 * Button pile for St. Helena. It gets the BUTTON class and its own pile type on top of
 * ButtonPile's setup, and its copy constructor keeps the subtype.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class StHelenaButtonPile extends ButtonPile {

    public StHelenaButtonPile(List<Card> list, Integer id) {
        super(list, id);
        this.setPileClass(PileClass.BUTTON);
        this.setPileType(PileType.ST_HELENA_BUTTON);
    }

    public StHelenaButtonPile(StHelenaButtonPile p) {
        super(p);
    }

    @Override
    public Pile copy() {
        return new StHelenaButtonPile(this);
    }
}
