/*
 * Adds a count of cards drawn from the stock to the base stats, for a game that starts with a
 * 52-card deck and eight cards dealt to the tableau.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.data.DatabaseUtils;

public class PairUpScoreManager extends BaseScoreManager {
    private static final Integer INITIAL_DECK_SIZE = 52;
    private static final Integer CARDS_ON_TABLEAU = 8;

    public PairUpScoreManager() {
        super();
    }

    /**
     * Cards played from the deck are those neither dealt to the tableau nor still in the stock:
     * with 30 left, 52 - 8 - 30 = 14.
     */
    private int getDeckCardsPlayed(SolitaireGame game) {
        return INITIAL_DECK_SIZE - CARDS_ON_TABLEAU - getDeckCount(game);
    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new PairUpScoreManager(this);
    }

    public PairUpScoreManager(PairUpScoreManager scoreManager) {
        super(scoreManager);
    }

    @Override
    public void saveStats(SolitaireGame game, SolitaireUserInterface sui, String gameClassName, int moves, long timeElapsed, boolean resetMoves) {
        super.saveStats(game, sui, gameClassName, moves, timeElapsed, resetMoves);
        // Written only when a stock was recorded at the start and the game has a DECK pile but no
        // DEALT pile.
        if (mInitialDeckCount > 0 && game.usesPileClass(Pile.PileClass.DECK) && !game.usesPileClass(Pile.PileClass.DEALT)) {
            saveStat(sui, gameClassName, DatabaseUtils.StatDataType.DECK_CARDS_PLAYED, getDeckCardsPlayed(game));
        }
    }
}
