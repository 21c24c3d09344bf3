/*
 * Windmill variant that allows three deals instead of one and never auto-fills empty windmill
 * piles, because fillEmptySpaces always returns false.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class WindmillEasyGame extends WindmillGame {


    /**
     * Static, so it already holds 3 when the parent constructor calls maxDealCount().
     */
    private static int MAX_DEAL_COUNT = 3;

    public WindmillEasyGame() {
        super();
    }

    public WindmillEasyGame(WindmillEasyGame original) {
        super(original);
    }

    @Override
    public int maxDealCount() {
        return MAX_DEAL_COUNT;
    }

    @Override
    public int helpPointer() {
        return 2130903381;
    }

    @Override
    public boolean fillEmptySpaces() {
        return false;
    }

    @Override
    public SolitaireGame copy() {
        return new WindmillEasyGame(this);
    }

}
