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
        int movesInGroup = 0;
        // Each pile after start up to end gives its card at index 0 against pile start, numbered
        // 1, 2, and so on. For example, ids 2 and 5 give piles 3, 4 and 5 with group numbers 1 to
        // 3.
        for (int pileId = start + 1; pileId <= end; ++pileId) {
            Pile pile = solitaireGame.getPile(pileId);
            ++movesInGroup;
            move = Move.MoveBuilder.makeMove(solitaireGame, solitaireGame.getPile(start), pile, pile.get(0), true, false, movesInGroup);
            moves.add(move);
        }
        // Only the final move checks locks and is marked last. With equal ids no move is made.
        if (move != null) {
            move.setCheckLocks(true);
            move.setLast(true);
        }
    }
}
