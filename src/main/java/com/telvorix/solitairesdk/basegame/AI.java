/*
 * Declares what a solitaire AI provides: a game's legal moves, and accepting a move evaluator.
 */
package com.telvorix.solitairesdk.basegame;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ai.MoveEvaluator;

import java.util.ArrayList;

/**
 * Artificial Intelligence interface
 */
public interface AI<T extends SolitaireGame> {

    ArrayList<Move> getLegalMoves(T game);

    void loadEvaluator(MoveEvaluator moveEvaluator);

}
