/*
 * Scores a MontanaGame deal at ten points per placed card, and adds a cards-placed stat to the
 * shuffle stats its superclass records. Both scoring and stats cast the game to MontanaGame, so
 * any other game type fails here.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.games.MontanaGame;

import java.util.List;

public class MontanaUnlimitedScoreManager extends ShuffleScoreManager {

    public MontanaUnlimitedScoreManager(DealController shuffleController) {
        super(shuffleController);
    }

    /**
     * Ignores the move list and reads the count from the game, so 12 placed cards score 120.
     */
    @Override
    public int calculateScores(SolitaireGame game, List<Move> moves) {
        MontanaGame montanaGame = (MontanaGame) game;
        return montanaGame.getCardsPlacedCount() * 10;
    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new MontanaUnlimitedScoreManager(this);
    }

    public MontanaUnlimitedScoreManager(MontanaUnlimitedScoreManager malaysianScoreManager) {
        super(malaysianScoreManager);
    }

    @Override
    public void saveStats(SolitaireGame game, SolitaireUserInterface sui, String gameClassName, int moves, long timeElapsed, boolean resetMoves) {
        super.saveStats(game, sui, gameClassName, moves, timeElapsed, resetMoves);
        final MontanaGame montanaGame = (MontanaGame) game;
        // Runs after the inherited stat writes and stores the raw placed count, not the scaled
        // score.
        saveStat(sui, gameClassName, DatabaseUtils.StatDataType.CARDS_PLACED, montanaGame.getCardsPlacedCount());
    }

    /**
     * Always reports zero locked cards for this game type.
     */
    @Override
    public int getLockedCardCount(SolitaireGame game) {
        return 0;
    }
}
