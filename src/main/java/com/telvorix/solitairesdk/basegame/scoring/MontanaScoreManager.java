/*
 * Scores a game as 10 points per card placed, read from the MontanaGame rather than from the move
 * list; for example, 25 placed cards give 250. saveStats stores the placed card count as
 * CARDS_PLACED after the ShuffleScoreManager stats. The locked card count is reported as 0.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.games.MontanaGame;

import java.util.List;

public class MontanaScoreManager extends ShuffleScoreManager {

    public MontanaScoreManager(DealController gameController) {
        super(gameController);
    }

    @Override
    public int getLockedCardCount(SolitaireGame gameController) {
        return 0;
    }

    @Override
    public int calculateScores(SolitaireGame gameController, List<Move> moves) {
        return ((MontanaGame) gameController).getCardsPlacedCount() * 10;
    }

    @Override
    public void saveStats(SolitaireGame gameController, SolitaireUserInterface gameCommon, String gameId, int modeId,
                          long elapsedTime, boolean gameliberated) {
        // The base stats are saved first, then the placed card count is added as its own stat.
        super.saveStats(gameController, gameCommon, gameId, modeId, elapsedTime, gameliberated);
        saveStat(gameCommon, gameId, DatabaseUtils.StatDataType.CARDS_PLACED, ((MontanaGame) gameController).getCardsPlacedCount());
    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new MontanaScoreManager(this);
    }

    public MontanaScoreManager(MontanaScoreManager montanaScoreManager) {
        super(montanaScoreManager);
    }
}
