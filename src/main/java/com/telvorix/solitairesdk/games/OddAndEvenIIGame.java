/*
 * Odd and Even variant that inherits every pile, layout and dealing rule from its parent, but
 * reports a maximum deal count of 3, returns its own help pointer, and copies as its own type.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class OddAndEvenIIGame extends OddAndEvenGame {
    private static int MAX_DEAL_COUNT = 3;

    public OddAndEvenIIGame(OddAndEvenIIGame copy) {
        super(copy);
    }

    public OddAndEvenIIGame() {

    }

    @Override
    public SolitaireGame copy() {
        return new OddAndEvenIIGame(this);
    }

    @Override
    public int getMaxDealCount() {
        return MAX_DEAL_COUNT;
    }

    @Override
    public int helpPointer() {
        return 2130903261;
    }
}
