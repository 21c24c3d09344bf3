/*
 * Starter pile that holds at most one card. It uses empty rule set 0 and the shared empty image.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class StarterPile extends Pile {

    public StarterPile(List<Card> list, Integer id) {
        super(list, id);
        this.setEmptyRuleSet(0);
        setEmptyImage(111);
        setMaxSize(1);
        this.setPileType(PileType.STARTER_PILE);
    }

}
