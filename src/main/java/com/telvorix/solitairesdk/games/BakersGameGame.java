/*
 * Variant of FreeCellGame that, once the parent has built its piles, gives each FREE_CELL_STACK
 * pile rule set 7 and lock rule 2. copy returns this type so copies keep the variant.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.FreeCellStackPile;

public class BakersGameGame extends FreeCellGame {


    public BakersGameGame() {

    }


    @Override
    public SolitaireGame copy() {
        return new BakersGameGame(this);
    }

    @Override
    public int helpPointer() {
        return 2130903068;
    }

    @Override
    public void setupPiles() {


        // Must come before the loop, which only adjusts piles the parent created.
        super.setupPiles();

        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.FREE_CELL_STACK) {
                pile.setRuleSet(7);
                ((FreeCellStackPile) pile).setCheckLocksRule(2);
            }
        }
    }

    /**
     * Copy Constructor
     *
     * @param other
     */
    public BakersGameGame(BakersGameGame other) {
        super(other);
    }

}
