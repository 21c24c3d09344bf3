/*
 * Keeps the parent's deal, layout and scoring and only gives every DIAMOND pile empty rule set 104
 * after the deal, with its own copy() and helpPointer().
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class DiamondMineGame extends DiamondMineEasyGame {

    @Override
    public SolitaireGame copy() {
        return new DiamondMineGame(this);
    }

    @Override
    public void setupPiles() {
        // Must run before the loop, since the piles it changes exist only once the parent has
        // added them.
        super.setupPiles();
        for(Pile p : pileList) {
            if(p.getPileType() == Pile.PileType.DIAMOND) {
                p.setEmptyRuleSet(104);
            }
        }
    }

    public DiamondMineGame() {
    }

    /**
     * copy constructor
     */
    public DiamondMineGame(DiamondMineGame copy) {
        super(copy);
    }

    @Override
    public int helpPointer() {
        return 2130903141;
    }
}
