/*
 * Adapts FreeCellStackPile for type WANING with rule set 7, empty rule set -1, empty image 111,
 * expansion allowed and lock-check rule 1; copy() clones it through the copy constructor.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Tableau pile for Waning Moon, based on {@link FreeCellStackPile}
 *
 */
public class WaningMoonPile extends FreeCellStackPile {
    public WaningMoonPile(List<Card> cardPile, Integer id) {
        super(cardPile, id);
        setRuleSet(7);
        setEmptyRuleSet(-1);
        setEmptyImage(111);
        setAllowExpand(true);
        setCheckLocksRule(1);
        setPileType(PileType.WANING);
    }

    @Override
    public Pile copy() {
        return new WaningMoonPile(this);
    }

    public WaningMoonPile(WaningMoonPile pile) {
        super(pile);
    }
}
