/*
 * A Forty Thieves tableau pile whose movable run length depends on how many piles of its own kind
 * are empty. checkLocks locks every card and unlocks the top one. It then counts the empty piles
 * in game.pileList that pilesToBeFreeCells admits. Walking downward, it spends one count to unlock
 * each same-suit card that has a rankDiff of 1 with the unlocked card above it. The copy
 * constructor adds no state beyond Pile's.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class FortyThievesMoveBasedOnOpenPile extends Pile {

    public FortyThievesMoveBasedOnOpenPile(List<Card> card, Integer integer) {
        super(card,integer);
        setAllowExpand(true);
        setRuleSet(7);
        setEmptyRuleSet(-1);
        setDrawLockCards(true);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.FORTY_THIEVES_MBOOP);
    }

    @Override
    public void checkLocks(SolitaireGame game) {
        if (getCardPile().size() > 0) {
            for (Card c: getCardPile()){
                c.setCardLock(1);
            }
            getCardPile().get(getCardPile().size() - 1).setCardLock(0);
            // Each empty pile lets one more card of the sequence move along
            int freeCells = 0;
            for (Pile pile : game.pileList) {
                if (pilesToBeFreeCells(pile) && pile.getCardPile().size() == 0) {
                    freeCells++;
                }
            }
            // The loop ends when the count reaches zero. With one empty pile and a same-suit run
            // of three on top, the top card and the one under it unlock, and the third stays
            // locked. A pair that fails leaves the lower card locked, so every pair below it fails
            // too.
            for (int i = getCardPile().size() - 2; i > -1 && freeCells > 0; i--) {
                Card c1 = getCardPile().get(i+1);
                Card c2 = getCardPile().get(i);
                if (c1.getCardLock() == 0 && rankDiff(c1, c2) == 1 && c1.getCardSuit() == c2.getCardSuit()) {
                    c2.setCardLock(0);
                    freeCells--;
                }
            }
        }
    }

    @Override
    public Pile copy() {
        return new FortyThievesMoveBasedOnOpenPile(this);
    }


    /**
     * Copy constructor
     *
     * @param pile       the pile
     *
     */
    public FortyThievesMoveBasedOnOpenPile(final FortyThievesMoveBasedOnOpenPile pile) {
        super(pile);
    }
    /**
     * Only piles of this same type whose empty rule set is -1 count. Any other pile type, free
     * cells included, adds nothing to the run length.
     */
    public boolean pilesToBeFreeCells(Pile pile){
        return (pile.getPileType() == PileType.FORTY_THIEVES_MBOOP)
                && (pile.getEmptyRuleSet() == -1)?true:false;
    }
    @Override
    public final List<Card> removePile(Card card) {
        return super.removePile(card);
    }
}
