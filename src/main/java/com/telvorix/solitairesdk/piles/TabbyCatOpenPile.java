/*
 * Tabby Cat open tableau pile with CUSTOM locking. Its own checkLocks leaves only the first card
 * in the list movable, not the last. It uses rule set 0 and empty rule set -1, with ace–king
 * wrapping.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class TabbyCatOpenPile extends Pile {


    public TabbyCatOpenPile(List<Card> list, Integer id) {
        super(list, id);
        setRuleSet(0);
        setEmptyRuleSet(-1);
        setAceKingWrap(true);
        setEmptyImage(111);
        this.setPileClass(PileClass.TABLEAU);
        this.setPileType(PileType.TABBY_CAT_OPEN);
        // CUSTOM here goes with the checkLocks override below.
        this.setLockingMethod(LockingMethod.CUSTOM);
    }
    
    public TabbyCatOpenPile(TabbyCatOpenPile p) {
        super(p);
    }

    @Override
    public void checkLocks(SolitaireGame game) {
        if (size() > 0) {
            // Locks the whole pile and then unlocks index 0, the bottom card of the list. An empty
            // pile is left untouched, so get(0) never runs on an empty list.
            lockPile();
            get(0).unLockCard();
        }
    }

    @Override
    public Pile copy() {
        return new TabbyCatOpenPile(this);
    }
}
