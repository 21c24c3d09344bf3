/*
 * Awards 100 points for each move whose destination is a discard pile and counts those moves in
 * suites. That count is written as the SUITES stat when stats are saved, and onClear sets it back
 * to 0.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.data.DatabaseUtils;

public class SpiderScoreManager extends BaseScoreManager {
    private int suites;

    public SpiderScoreManager() {
    }

    public SpiderScoreManager(SpiderScoreManager scoreManager) {
        super(scoreManager);

    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new SpiderScoreManager(this);
    }

    @Override
    public int getCustomScore(SolitaireGame solitaire, Move move) {
        if (move.getDestinationPile(solitaire).getPileClass() == Pile.PileClass.DISCARD) {
            // Counted here as a side effect of scoring, so the saved stat reflects how often this
            // method has seen discard moves since the last onClear.
            ++suites;
            return 100;
        }
        return 0;
    }

    @Override
    public void onClear() {
        suites = 0;
    }

    @Override
    public void saveStats(SolitaireGame solitaire, SolitaireUserInterface sui, String gameClass, int cardSet, long score, boolean won) {
        super.saveStats(solitaire, sui, gameClass, cardSet, score, won);
        // Saved after the superclass stats, using the count gathered through getCustomScore.
        saveStat(sui, gameClass, DatabaseUtils.StatDataType.SUITES, suites);
    }
}
