/*
 * Builds a variant of CrossroadsGame that keeps its parent's layout and moves but changes the rule
 * set of each ALTERNATIONS pile to 5 once setup is done.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class QuadrupleAlternationsGame extends CrossroadsGame {

    @Override
    public SolitaireGame copy() {
        return new QuadrupleAlternationsGame(this);
    }

    @Override
    public void setupPiles() {
        // The parent has to create the piles first; the loop below only changes piles that already
        // exist in pileList.
        super.setupPiles();
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.ALTERNATIONS) {
                pile.setRuleSet(5);
            }
        }
    }

    public QuadrupleAlternationsGame() {
    }

    public QuadrupleAlternationsGame(QuadrupleAlternationsGame quadrupleAlternationsGame) {
        super(quadrupleAlternationsGame);
    }

    @Override
    public int helpPointer() {
        return 2130903292;
    }
}
