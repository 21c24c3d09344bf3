/*
 * Behaves as PyramidIIGame, keeping its BaseScoreManager scoring, except that getMaxDeals allows
 * three deals instead of two.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class PyramidIIIGame extends PyramidIIGame {

    private static final int MAX_DEALS = 3;

    public PyramidIIIGame() {}

    @Override
    public SolitaireGame copy() {
        return new PyramidIIIGame(this);
    }

    /**
     * Copy constructor that hands the copy to PyramidIIGame, so copy() keeps the state held by the
     * parent chain.
     */
    public PyramidIIIGame(PyramidIIIGame other) {
        super(other);
    }

    @Override
    public int getMaxDeals() {
        return MAX_DEALS;
    }

    @Override
    public int helpPointer() {
        return 2130903288;
    }
}
