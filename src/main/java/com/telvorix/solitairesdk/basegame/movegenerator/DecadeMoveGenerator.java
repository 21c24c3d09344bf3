/*
 * Sends every pile in the range between the two dropped pile ids, both ends included, to pile 53,
 * taking each pile's card at index 0. The moves form one group numbered from 1 in pile order, and
 * only the final one is marked last and checks locks.
 */
package com.telvorix.solitairesdk.basegame.movegenerator;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.MoveData;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class DecadeMoveGenerator implements MoveGenerator {

    @Override
    public MoveGenerator copy() {
        return new DecadeMoveGenerator();
    }

    @Override
    public void onPileDropped(final SolitaireGame solitaireGame, final List<Move> moves, final MoveData moveData) {
        int start, end, destinationPileId = moveData.destinationPileId, sourcePileId = moveData.sourcePileId;

        // The ids are sorted so the drop direction does not matter; for example, a drop from pile
        // 4 onto pile 2 covers piles 2, 3 and 4 as moves 1, 2 and 3.
        if (destinationPileId < sourcePileId) {
            start = destinationPileId;
            end = sourcePileId;
        } else {
            start = sourcePileId;
            end = destinationPileId;
        }
        Move move = null;
        int movesInGroup = 0;
        for (int pileId = start; pileId <= end; ++pileId) {
            Pile pile = solitaireGame.getPile(pileId);
            ++movesInGroup;
            move = Move.MoveBuilder.makeMove(solitaireGame,
                    solitaireGame.getPile(53),
                    pile,
                    pile.get(0),
                    true,
                    pileId == end,
                    movesInGroup );
            moves.add(move);
        }
        if (move != null) {
            move.setLast(true);
            move.setCheckLocks(true);
        }
    }
}
