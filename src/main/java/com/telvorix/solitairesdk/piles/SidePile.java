/*
 * Side tableau pile that uses rule set 0 and empty rule set 0. It does not expand, draws its cards
 * locked and locks every card but the last. copy returns a SidePile so that duplicated game states
 * keep this configuration.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class SidePile extends Pile {

    public SidePile(List<Card> list, Integer id) {
        super(list, id);
        setPileType(PileType.SIDE);
        setEmptyRuleSet(0);
        setRuleSet(0);
        setDrawLockCards(true);
        setAllowExpand(false);
        this.setPileClass(PileClass.TABLEAU);
        this.setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
    }
    
    public SidePile(SidePile p) {
        super(p);
    }

    @Override
    public Pile copy() {
        return new SidePile(this);
    }
}
