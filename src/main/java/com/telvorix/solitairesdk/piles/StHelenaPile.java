package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * St. Helena tableau pile. It uses rule set 8 and empty rule set -1, draws its cards locked and
 * locks every card but the last. It uses the shared empty image 111.
 */
public class StHelenaPile extends Pile {

    public StHelenaPile(List<Card> list, Integer id) {
        super(list, id);
        setRuleSet(8);
        setEmptyRuleSet(-1);
        setDrawLockCards(true);
        this.setPileClass(PileClass.TABLEAU);
        this.setPileType(PileType.ST_HELENA);
        this.setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
        setEmptyImage(111);

    }

    public StHelenaPile(StHelenaPile p) {
        super(p);
    }

    @Override
    public Pile copy() {
        return new StHelenaPile(this);
    }
}
