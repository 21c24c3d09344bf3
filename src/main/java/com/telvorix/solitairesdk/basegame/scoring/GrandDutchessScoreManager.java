/*
 * A ShuffleScoreManager that reports zero locked cards and otherwise keeps the shuffle scoring of
 * its base class; copy builds a new instance through the copy constructor.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class GrandDutchessScoreManager extends ShuffleScoreManager {

    public GrandDutchessScoreManager(DealController dealController) {
        super(dealController);
    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new GrandDutchessScoreManager(this);
    }

    @Override
    public int getLockedCardCount(SolitaireGame gameController) {
        return 0;
    }

    public GrandDutchessScoreManager(GrandDutchessScoreManager grandDutchessScoreManager) {
        super(grandDutchessScoreManager);
    }
}
