/*
 * Lets the game keep its own score: the inherited calculation still runs, but its result is
 * discarded and the game's score returned, with no bonus.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class SpeedGameScoreManager extends BaseScoreManager {

    public SpeedGameScoreManager() {
        super();
    }

    @Override
    public int calculateScores(SolitaireGame game, List<Move> moveList) {
        // Called for its effects on inherited state; the return value is not used.
        super.calculateScores(game, moveList);
        return game.getGameScore();
    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new SpeedGameScoreManager(this);
    }

    @Override
    public int getBonusScore(SolitaireGame game, List<Move> moveList) {
        return 0;
    }

    public SpeedGameScoreManager(SpeedGameScoreManager scoreManager) {
        super(scoreManager);
    }
}
