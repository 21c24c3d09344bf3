/*
 * Makes AlternationsGame easier by changing only the tableau rules: after the base setup, every
 * ALTERNATIONS pile gets empty rule set -1 and rule set 5. Dealing, layout, autoplay and the win
 * check are all inherited.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class AlternationsEasyGame  extends AlternationsGame{

    public AlternationsEasyGame() {
    }

    public AlternationsEasyGame(AlternationsEasyGame game) {
        super(game);
    }

    @Override
    public SolitaireGame copy() {
        return new AlternationsEasyGame(this);
    }

    @Override
    public void setupPiles() {
        // Parent setup has to fill pileList first, or the loop below finds no ALTERNATIONS piles
        // to change.
        super.setupPiles();
        for (Pile p : pileList){
            if (p.getPileType() == Pile.PileType.ALTERNATIONS){
                p.setEmptyRuleSet(-1);
                p.setRuleSet(5);
            }
        }
    }

    @Override
    public int helpPointer() {
        return R.array.alternations_easy;
    }
}
