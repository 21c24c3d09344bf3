/*
 * Reuses the Bristol layout and deal, but after the base setupPiles it changes the empty rule of
 * every Bristol pile and the rules of every foundation, and it turns off unique suits on the
 * foundations.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.FoundationPile;

public class BristolIIGame extends BristolGame {

    public BristolIIGame() {
    }

    @Override
    public SolitaireGame copy() {
        return new BristolIIGame(this);
    }

    @Override
    public int helpPointer() {
        return 2130903091;
    }

    @Override
    public void setupPiles() {
        super.setupPiles();
        // This loop must follow super.setupPiles because it edits the piles that call created;
        // piles of other types are left as they are, and the rule numbers are passed through
        // unchanged.
        for (Pile pile : this.pileList) {
            if (pile.getPileType() == Pile.PileType.BRISTOL) {
                pile.setEmptyRuleSet(0);
            }
            if (pile.getPileType() == Pile.PileType.FOUNDATION_PILE) {
                pile.setEmptyRuleSet(100);
                pile.setRuleSet(10);
                FoundationPile foundationPile = (FoundationPile) pile;
                foundationPile.setTargetPileRuleSet(5);
                foundationPile.setUniqueSuit(false);
            }
        }
    }

    public BristolIIGame(BristolIIGame bristolII) {
        super(bristolII);
    }
}
