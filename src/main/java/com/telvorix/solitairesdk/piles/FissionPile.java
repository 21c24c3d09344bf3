/*
 * A spread-laid, touchable pile with max move size 111, empty rules 14 and rule set -1. Only the
 * two-argument constructor applies these settings; the no-argument one sets none of them.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class FissionPile extends Pile {

    public FissionPile() {
    }

    public FissionPile(CopyOnWriteArrayList cards, Integer id) {
        super(cards, id);

        setMaxMoveSize(111);

        setEmptyRules(14);

        setRuleSet(-1);

        setPileType(PileType.FISSION);

        setTouchEnabled(true);
    }

    @Override
    public void updateLayout() {
        layoutSpread();
    }
}
