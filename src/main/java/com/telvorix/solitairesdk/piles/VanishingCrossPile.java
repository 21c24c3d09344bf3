/*
 * Configures a tableau pile of type VANISHING_CROSS: rule set 5 with ace–king wrap, empty rule set
 * -1, locked cards drawn and all but the last card locked; copy() clones it through the copy
 * constructor.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class VanishingCrossPile extends Pile {

    public VanishingCrossPile(List<Card> cardPile, Integer id) {
        super(cardPile, id);
        setRuleSet(5);
        setEmptyRuleSet(-1);
        setAceKingWrap(true);
        setDrawLockCards(true);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.VANISHING_CROSS);
        setEmptyImage(111);
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
    }

    @Override
    public Pile copy() {
        return new VanishingCrossPile(this);
    }

    public VanishingCrossPile(VanishingCrossPile pile) {
        super(pile);
    }
}
