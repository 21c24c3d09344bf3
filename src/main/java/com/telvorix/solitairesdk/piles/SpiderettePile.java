/*
 * Spiderette tableau pile. It keeps SpiderPile's locking and same-suit run rule and exists as its
 * own type, with a copy method that keeps the subtype.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class SpiderettePile extends SpiderPile {

    public SpiderettePile(List<Card> list, Integer id) {
        super(list, id);
        // These values match those the SpiderPile constructor has already set.
        setRuleSet(5);
        setEmptyRuleSet(-1);
    }
    
    public SpiderettePile(SpiderettePile p) {
        super(p);
    }

    @Override
    public Pile copy() {
        return new SpiderettePile(this);
    }
}
