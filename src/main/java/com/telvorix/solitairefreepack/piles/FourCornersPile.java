/*
 * Takes cards of a single base suit, set with setBaseSuit. An empty pile accepts one card of that
 * suit. Once the pile holds cards, it accepts more only when cycloneRule is on and the first
 * moving card is of the base suit and one rank below the top card, for example a 6 onto a 7.
 * cycloneRule stays false until it is set, so by default a started pile accepts nothing.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class FourCornersPile extends Pile {
    private static final long serialVersionUID = -6397993659924537931L;
    private int baseSuit;
    private boolean cycloneRule;
    
    
    public FourCornersPile(CopyOnWriteArrayList<Card> newPile, int height,
            int width, int xSt, int ySt, int xSp, int ySp) {
        super(newPile, height, width, xSt, ySt, xSp, ySp);
    }
    
    
    @Override
    public boolean checkRules(CopyOnWriteArrayList<Card> newPile) {
        if (size() == 0 && newPile.size() == 1 && newPile.get(0).getCardSuit() == getBaseSuit()) {
            return true;
        } else if (isCycloneRule() && newPile.get(0).getCardSuit() == getBaseSuit()
                && newPile.get(0).getCardRank() == (getLastCard().getCardRank() - 1)) {
            return true;
        } else {
            return false;
        }
    }
    
    public void setBaseSuit(int baseSuit) {
        this.baseSuit = baseSuit;
    }


    public int getBaseSuit() {
        return baseSuit;
    }


    public void setCycloneRule(boolean cycloneRule) {
        this.cycloneRule = cycloneRule;
    }


    public boolean isCycloneRule() {
        return cycloneRule;
    }

}
