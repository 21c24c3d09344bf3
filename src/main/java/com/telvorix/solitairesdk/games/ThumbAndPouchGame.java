/*
 * Klondike One variant that keeps the parent's setup but overrides the rule sets on every
 * KLONDIKE_PILE.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class ThumbAndPouchGame extends KlondikeOneGame {

    public ThumbAndPouchGame() {
    }

    public ThumbAndPouchGame(ThumbAndPouchGame game) {
        super(game);
    }

    @Override
    public SolitaireGame copy() {
        return new ThumbAndPouchGame(this);
    }

    @Override
    public int helpPointer() {
        return 2130903351;
    }

    @Override
    public void setupPiles() {
        super.setupPiles();

        // This runs after super.setupPiles has filled pileList, so these values replace whatever
        // rule sets the parent assigned.
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.KLONDIKE_PILE) {
                pile.setRuleSet(9);
                pile.setEmptyRuleSet(-1);
            }
        }
    }
}
