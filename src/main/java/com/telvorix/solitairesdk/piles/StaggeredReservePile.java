package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * Reserve pile for staggered layouts. checkLocks keeps every card face down and locked except the
 * last card, which is unlocked and is the only one that can be played. The pile uses rule set 0
 * and empty rule set 0 and never expands.
 */
public class StaggeredReservePile extends Pile {

    public StaggeredReservePile(List<Card> list, Integer id) {
        super(list, id);
        this.setRuleSet(0);
        this.setEmptyRuleSet(0);
        setPileType(PileType.STAGGERED);
        this.setPileClass(PileClass.RESERVE);
        setAllowExpand(false);
    }

    public StaggeredReservePile(StaggeredReservePile p) {
        super(p);
    }

    @Override
    public void checkLocks(SolitaireGame game) {
        // An empty pile is skipped, since getLastCard would have no card to return.
        if (size() > 0) {
            for (Card card : getCardPile()) {
                card.lockCard();
                // Every card, the top one included, is set face down here. Unlocking the last card
                // below does not turn it face up.
                card.setFaceUp(false);
            }
            getLastCard().unLockCard();
        }
    }

    @Override
    public Pile copy() {
        return new StaggeredReservePile(this);
    }
}
