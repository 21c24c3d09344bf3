/*
 * Pyramid variant that caps the game at two deals and scores through a BaseScoreManager given the
 * game's deal controller.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;

public class PyramidIIGame extends PyramidGame {

    private static final int MAX_DEAL_COUNT = 2;

    public PyramidIIGame() {}

    @Override
    public SolitaireGame copy() {
        return new PyramidIIGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        return new BaseScoreManager(getDealController());
    }

    public PyramidIIGame(PyramidIIGame other) {
        super(other);
    }

    /**
     * The deal cap comes from this override, and subclass PyramidIIIGame overrides it again to
     * allow three.
     */
    @Override
    public int getMaxDeals() {
        return MAX_DEAL_COUNT;
    }

    @Override
    public int helpPointer() {
        return 2130903289;
    }
}
