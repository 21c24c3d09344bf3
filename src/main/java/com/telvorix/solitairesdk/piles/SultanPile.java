/*
 * Sultan tableau pile with rule set 0 and empty rule set -1. It keeps Pile's default locking, and
 * its copy constructor keeps the subtype.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class SultanPile extends Pile {

    public SultanPile(List<Card> list, Integer id) {
        super(list, id);
        setRuleSet(0);
        setEmptyRuleSet(-1);
        this.setPileClass(PileClass.TABLEAU);
        this.setPileType(PileType.SULTAN);
    }

    public SultanPile(SultanPile sultanPile) {
        super(sultanPile);
    }

    @Override
    public Pile copy() {
        return new SultanPile(this);
    }
}
