package com.telvorix.solitairesdk.basegame.movegenerator;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.MoveData;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * Implementations append to moves, and several read or change moves already in it. copy() returns
 * a new generator built from the original's settings.
 */
public interface MoveGenerator {
    /**
    * @return copy of object
    */
    MoveGenerator copy();

    /**
     * Called whenever a pile is dropped.
     *
     * @param solitaireGame    current SolitaireGame
     * @param moves  list to add moves to
     * @param moveData the pile being dropped
     */
    void onPileDropped(SolitaireGame solitaireGame, List<Move> moves, MoveData moveData);
}
