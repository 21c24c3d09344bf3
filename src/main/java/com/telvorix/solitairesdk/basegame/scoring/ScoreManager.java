/*
 * Contract for per-game scoring, generic over the game type: set up from a game, compute current
 * and bonus scores from a move list, copy itself, and save end-of-game stats.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;

import java.util.List;

public interface ScoreManager<T> {
    void init(T game);
    int getMovesWithNoScoreChange();
    boolean alwaysAddBonus();
    ScoreManager<T> copy();
    int getCurrentScore(T game, List<Move> moves);
    int getBonusScore(T game, List<Move> moves);
    void saveStats(T game, SolitaireUserInterface sui, String gameClassName, int moves, long timeElapsed, boolean win);
}
