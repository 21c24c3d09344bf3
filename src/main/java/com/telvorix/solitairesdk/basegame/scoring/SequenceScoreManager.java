/*
 * Rewards runs of consecutive moves that take a card from the tableau to a non-tableau pile, each
 * run move worth ten more than the last, and charges ten points for moves out of the deck. Run
 * state persists between getCustomScore calls, so moves must arrive in play order. onClear
 * restores the starting values, and saveStats adds the best run plus deck and tableau progress.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.data.DatabaseUtils;

public class SequenceScoreManager extends BaseScoreManager {
    protected static final int SCORE_INC = 10;
    /**
     * Starts at -10 so the first move of a run scores 0; transient fields are left out of Java
     * serialization.
     */
    protected transient int scoreInc = -SCORE_INC;
    protected transient int currentRun;
    protected transient int bestRun;

    public SequenceScoreManager() {
        super();
    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new SequenceScoreManager(this);
    }

    @Override
    public int getCustomScore(SolitaireGame game, Move move) {
        // A run of three such moves scores 0, 10 and 20; any other move ends the run and restores
        // the -10 start.
        if (move.getOriginalPile(game).getPileClass() == Pile.PileClass.TABLEAU
                && move.getDestinationPile(game).getPileClass() != Pile.PileClass.TABLEAU) {
            scoreInc += SCORE_INC;
            currentRun++;
            if (currentRun > bestRun) {
                bestRun = currentRun;
            }
            return scoreInc;
        } else {
            currentRun = 0;
            scoreInc = -SCORE_INC;
        }
        // Reached only when the run was broken, so a deck move both resets the run and costs ten
        // points.
        if (move.getOriginalPile(game).getPileClass() == Pile.PileClass.DECK) {
            return -SCORE_INC;
        }
        return 0;
    }

    @Override
    public void onClear() {
        scoreInc = -SCORE_INC;
        currentRun = 0;
        bestRun = 0;
    }

    @Override
    public void saveStats(SolitaireGame game, SolitaireUserInterface sui, String gameClassName, int moves, long timeElapsed, boolean resetMoves) {
        super.saveStats(game, sui, gameClassName, moves, timeElapsed, resetMoves);
        saveStat(sui, gameClassName, DatabaseUtils.StatDataType.RUNS, bestRun);
        if (mInitialDeckCount > 0 && game.usesPileClass(Pile.PileClass.DECK) && !game.usesPileClass(Pile.PileClass.DEALT)) {
            saveStat(sui, gameClassName, DatabaseUtils.StatDataType.DECK_CARDS_REMAINING, getDeckCount(game));
        }

        if (mInitialNonBuildingTableauCardCount > 0) {
            // Stores cards cleared rather than cards left: 20 at the start and 5 now gives 15.
            saveStat(sui, gameClassName, DatabaseUtils.StatDataType.TABLEAU_CARDS, mInitialNonBuildingTableauCardCount - getNonBuildingTableauCardCount(game));
        }
    }

    public SequenceScoreManager(SequenceScoreManager scoreManager) {
        super(scoreManager);
    }

}
