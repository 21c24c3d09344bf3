/*
 * Deals the top two cards of pile 9 out to the two piles of the drop. The top card goes to the
 * source pile and the card beneath it to the destination pile. The two moves are then locked and
 * indexed as one group.
 */
package com.telvorix.solitairesdk.basegame.movegenerator;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.MoveData;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;

import java.util.List;

public class PairUpMoveGenerator implements MoveGenerator {
    @Override
    public MoveGenerator copy() {
        return new PairUpMoveGenerator();
    }

    @Override
    public void onPileDropped(SolitaireGame solitaireGame, List<Move> moves, MoveData moveData) {
        Pile workspace = solitaireGame.getPile(9);
        // Pile 9 needs at least two cards; with [A, B, C], C goes to the source pile and B to the
        // destination pile.
        final int workspaceSize = workspace.size();
        moves.add(
                new Move(
                        moveData.sourcePileId,
                        9,
                        workspace.get(workspaceSize - 1).getCardId()
                )
        );
        moves.add(
                new Move(
                    moveData.destinationPileId,
                        9,
                        workspace.get(workspaceSize - 2).getCardId()
                )
        );
        MoveGroupUtils.setGroupLocks(moves);
        MoveGroupUtils.assignGroupIndices(moves);
    }
}
