/*
 * Scores a PaynesGame deal at ten points per card in place, and records that count as a stat after
 * the shuffle stats from its superclass. The count comes from a static helper on PaynesGame, so
 * the game is not cast here.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.games.PaynesGame;

import java.util.List;

public class PaynesGameScoreManager extends ShuffleScoreManager {

    public PaynesGameScoreManager(DealController shuffleController) {
        super(shuffleController);
    }

    /**
     * The move list is unused; 7 cards in place give 70.
     */
    @Override
    public int calculateScores(SolitaireGame game, List<Move> moves) {
        int numInPlace = PaynesGame.getCardsInPlaceCount(game);
        return numInPlace * 10;
    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new PaynesGameScoreManager(this);
    }

    public PaynesGameScoreManager(PaynesGameScoreManager malaysianScoreManager) {
        super(malaysianScoreManager);
    }

    @Override
    public void saveStats(SolitaireGame game, SolitaireUserInterface sui, String gameClassName, int moves, long timeElapsed, boolean resetMoves) {
        super.saveStats(game, sui, gameClassName, moves, timeElapsed, resetMoves);

        // Recomputed from the game, so the stat holds a card count, not points.
        int cardsPlaced = PaynesGame.getCardsInPlaceCount(game);
        saveStat(sui, gameClassName, DatabaseUtils.StatDataType.CARDS_PLACED, cardsPlaced);
    }

    /**
     * Always reports zero locked cards.
     */
    @Override
    public int getLockedCardCount(SolitaireGame game) {
        return 0;
    }
}
