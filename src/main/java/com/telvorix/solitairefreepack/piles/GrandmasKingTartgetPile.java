/*
 * Target pile with target rule set 6 and empty image 107 that, like GrandmasAceTartgetPile,
 * refuses a suit already on top of another pile of this class before the inherited rules run.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class GrandmasKingTartgetPile extends TargetPile {

    private static final long serialVersionUID = 5790401397785685846L;
    
    public GrandmasKingTartgetPile(CopyOnWriteArrayList<Card> newPile,
            int height, int width, int xSt, int ySt, int xSp, int ySp) {
        super(newPile, height, width, xSt, ySt, xSp, ySp);
        setEmptyImage(107);
        setTargetPileRuleSet(6);
    }
    
    @Override
    public boolean checkRules(final CopyOnWriteArrayList<Card> newPile) {
        // A suit may be built on only one of these piles
        if (newPile.size() > 0) {
            for (final Pile p : gameRef.pileList) {
                // Only the top card of each other non-empty pile is compared with the first moving
                // card's suit; an empty move list skips the check and goes straight to the base
                // rules.
                if (p != this 
                        && p instanceof GrandmasKingTartgetPile
                        && p.size() > 0
                        && p.getLastCard().getCardSuit() == newPile.get(0).getCardSuit()) {
                    return false;
                }
            }
        }
        return super.checkRules(newPile);
    }

}
