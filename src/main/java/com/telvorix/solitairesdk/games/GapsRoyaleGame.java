/*
 * Plays as GapsGame but allows 2 shuffles instead of 4 and reports its own help number; copy keeps
 * the copy a GapsRoyaleGame.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class GapsRoyaleGame extends GapsGame {

    public static final int MAX_SHUFFLES = 2;

    public GapsRoyaleGame() {}

    @Override
    public SolitaireGame copy() {
        return new GapsRoyaleGame(this);
    }

    @Override
    public int getMaxShuffles() {
        return MAX_SHUFFLES;
    }

    @Override
    public int helpPointer() {
        return 2130903192;
    }

    public GapsRoyaleGame(final GapsRoyaleGame other) {
        super(other);
    }
}
