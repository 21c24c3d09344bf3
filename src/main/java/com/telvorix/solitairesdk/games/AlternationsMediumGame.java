/*
 * Sits between the base and easy Alternations games: after the base setup, only the empty-pile
 * rule set of each ALTERNATIONS pile changes, to -1. The normal rule set and everything else are
 * inherited.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class AlternationsMediumGame extends AlternationsGame {

    public AlternationsMediumGame() {
    }

    public AlternationsMediumGame(AlternationsMediumGame game) {
        super(game);
    }

    @Override
    public SolitaireGame copy() {
        return new AlternationsMediumGame(this);
    }

    @Override
    public void setupPiles() {
        // Parent setup has to run first so the ALTERNATIONS piles exist in pileList before their
        // empty rule set changes.
        super.setupPiles();
        for (Pile p : pileList) {
            if (p.getPileType() == Pile.PileType.ALTERNATIONS) {
                p.setEmptyRuleSet(-1);
            }
        }
    }

    @Override
    public int helpPointer() {
        return R.array.alternations_medium;
    }
}
