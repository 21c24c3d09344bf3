/*
 * Turns a drop into exactly one ungrouped move of the dropped card from its source pile to the
 * destination pile; other generators here hand plain cases to it.
 */
package com.telvorix.solitairesdk.basegame.movegenerator;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.MoveData;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * Basic Move generator.  move source to destination.
 */
public class NormalMoveGenerator implements MoveGenerator {

    @Override
    public MoveGenerator copy() {
        return new NormalMoveGenerator();
    }

    @Override
    public void onPileDropped(SolitaireGame solitaireGame, List<Move> moves, MoveData moveData) {
        moves.add(new Move(moveData.destinationPileId, moveData.sourcePileId, moveData.sourceCardId));
    }
}
