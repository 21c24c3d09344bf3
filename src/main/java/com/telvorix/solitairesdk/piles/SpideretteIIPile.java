/*
 * Spiderette variant in which runs ignore suit. Through checkLocks, a card unlocks whenever the
 * card on it is exactly one rank lower.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class SpideretteIIPile extends SpiderettePile {

    public SpideretteIIPile(List<Card> list, Integer id) {
        super(list, id);
    }

    public SpideretteIIPile(SpideretteIIPile p) {
        super(p);
    }

    @Override
    public boolean unlockRule(Card onTop, Card prev) {
        return onTop.getCardRank() == (prev.getCardRank() + 1);
    }

    @Override
    public Pile copy() {
        return new SpideretteIIPile(this);
    }
}
