package com.telvorix.solitairesdk.basegame.movegenerator;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.MoveData;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class AccordionMoveGenerator implements MoveGenerator {
    @Override
    public MoveGenerator copy() {
        return new AccordionMoveGenerator();
    }

    @Override
    public void onPileDropped(final SolitaireGame solitaireGame, final List<Move> moves, final MoveData moveData) {
        int start, end, destinationPileId = moveData.destinationPileId, sourcePileId = moveData.sourcePileId;

        // start becomes the lower of the two pile ids, so dragging in either direction gives the
        // same moves.
        if (destinationPileId < sourcePileId) {
            start = destinationPileId;
            end = sourcePileId;
        } else {
            start = sourcePileId;
            end = destinationPileId;
        }
        Move move = null;
        // Pile end goes onto pile start, from its card at index 0; the piles between stay. For
        // example, ids 2 and 5 move pile 5 onto pile 2.
        if (end > start) {
            Pile pile = solitaireGame.getPile(end);
            move = Move.MoveBuilder.makeMove(solitaireGame, solitaireGame.getPile(start), pile, pile.get(0), true, false, 1);
            moves.add(move);
        }
        // The move checks locks and is marked last. With equal ids no move is made.
        if (move != null) {
            move.setCheckLocks(true);
            move.setLast(true);
        }
    }
}
