/*
 * Shuffle-based scoring that keeps the inherited score and bonus and extends the end-of-game
 * stats. After the inherited writes it records the deal controller's redeal count and, when
 * resetMoves is true and redealsLeft is not -1, the value of getShuffleBonus.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.data.DatabaseUtils;

public class RussianRevolutionScoreManager extends ShuffleScoreManager {

    public RussianRevolutionScoreManager(DealController shuffleController) {
        super(shuffleController);
    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new RussianRevolutionScoreManager(this);
    }

    public RussianRevolutionScoreManager(RussianRevolutionScoreManager scoreManager) {
        super(scoreManager);
    }

    @Override
    public void saveStats(SolitaireGame game, SolitaireUserInterface sui, String gameClassName, int moves, long timeElapsed, boolean resetMoves) {
        super.saveStats(game, sui, gameClassName, moves, timeElapsed, resetMoves);

        // Uses the controller held by the superclass, so copies report the same redeal count.
        saveStat(sui, gameClassName, DatabaseUtils.StatDataType.SHUFFLES_USED, getShuffleController().getRedealCount());

        if (resetMoves && getShuffleController().getRedealsLeft() != -1) {
            saveStat(sui, gameClassName, DatabaseUtils.StatDataType.SHUFFLE_BONUS, getShuffleBonus());
        }
    }

    /**
     * Always reports zero locked cards.
     */
    @Override
    public int getLockedCardCount(SolitaireGame game) {
        return 0;
    }
}
