/*
 * Adds 100 points for each full suite found on the board on top of the superclass score, and keeps
 * that count for the SUITES stat.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.data.DatabaseUtils;

import java.util.List;

public class SuiteScoreManager extends BaseScoreManager {
    private int suites;

    public SuiteScoreManager() {
        super();
    }

    public SuiteScoreManager(SuiteScoreManager source) {
        super(source);
        this.suites = source.suites;
    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new SuiteScoreManager(this);
    }

    @Override
    public int calculateScores(SolitaireGame solitaire, List<Move> recordedMoves) {
        // The count comes from the board on every call instead of being accumulated, so an undo
        // lowers it. For example, 3 suites with a base score of 250 gives 550.
        suites = solitaire.fullSuiteCount();
        return 100*suites + super.calculateScores(solitaire, recordedMoves);
    }

    @Override
    public void saveStats(SolitaireGame solitaire, SolitaireUserInterface sui, String gameClass, int cardSet, long score, boolean won) {
        super.saveStats(solitaire, sui, gameClass, cardSet, score, won);
        // Records the suite count from the most recent calculateScores call.
        saveStat(sui, gameClass, DatabaseUtils.StatDataType.SUITES, suites);
    }
}
