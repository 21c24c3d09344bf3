/*
 * Dealt pile for Pyramid that only sets configuration. Locking all cards but the last leaves just
 * its top card in play, expansion is off, and the empty rule set takes any card.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class PyramidDealtPile extends Pile {

    public PyramidDealtPile(List<Card> cardPile, Integer gamePileIndex) {
        super(cardPile, gamePileIndex);
        setDrawLockCards(true);
        setPileClass(PileClass.DEALT);
        setPileType(PileType.PYRAMID_DEALT);
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
        setAllowExpand(false);
        setEmptyRuleSet(0); // allow any empty rule
        setRuleSet(16);
    }

    @Override
    public Pile copy() {
        return new PyramidDealtPile(this);
    }

    public PyramidDealtPile(PyramidDealtPile pile) {
        super(pile);
    }
}
