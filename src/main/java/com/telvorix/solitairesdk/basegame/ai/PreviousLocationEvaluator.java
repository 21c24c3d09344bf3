/*
 * Marks each move as already played when the game history says it repeats the last move's card and
 * pile class, by setting movePlayed on the move's weight.
 */
package com.telvorix.solitairesdk.basegame.ai;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class PreviousLocationEvaluator implements MoveEvaluator {
    //weight for moves that repeat the last move.

    @Override
    public void evaluateMoves(SolitaireGame solitaireGame, List<Move> moves) {
        for (Move m : moves) {
            if (solitaireGame.getSolitaireHistory().isLastMoveSameCardAndClass(solitaireGame,
                    m)) {
                m.getMoveWeight().setMovePlayed(true);
            }
        }
    }
}
