/*
 * Takes a game and its candidate moves; implementations record their results as flags on move
 * weights.
 */
package com.telvorix.solitairesdk.basegame.ai;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public interface MoveEvaluator {
    void evaluateMoves(SolitaireGame solitaireGame, List<Move> moves);
}
