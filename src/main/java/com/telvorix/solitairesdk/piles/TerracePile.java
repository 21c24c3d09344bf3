/*
 * Configures a tableau pile of type TERRACE through the base Pile setters: rule set 6 with
 * ace–king wrap, locked cards drawn, no expansion, empty image 111 and every card but the last
 * locked; copy() clones it through the copy constructor.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class TerracePile extends Pile {
    public TerracePile(final List<Card> cardPile, Integer id) {
        super(cardPile, id);
        setRuleSet(6);
        setAceKingWrap(true);
        setDrawLockCards(true);
        setAllowExpand(false);
        setEmptyImage(111);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.TERRACE);
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
    }

    @Override
    public Pile copy() {
        return new TerracePile(this);
    }

    public TerracePile(TerracePile pile) {
        super(pile);
    }
}
