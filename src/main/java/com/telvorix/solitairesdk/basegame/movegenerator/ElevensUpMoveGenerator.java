/*
 * Collects every card currently marked selected on any pile and sends each to the discard pile in
 * one locked, indexed group, ignoring which pile was dropped on. Selections are cleared as they
 * are used. A per-peak record decides each move's end sound.
 */
package com.telvorix.solitairesdk.basegame.movegenerator;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.MoveData;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;

import java.util.List;

public class ElevensUpMoveGenerator implements MoveGenerator {

    private final int mDiscardPileId;
    /**
     * Holds the last card id moved from each of piles 1 to 3, indexed by pile id minus one. It
     * persists across drops, but copy() starts a fresh one.
     */
    private final int[] peakBonusTracker = new int[3];

    public ElevensUpMoveGenerator(int discardPileId) {
        this.mDiscardPileId = discardPileId;
    }

    private void setEndSound(final Move move) {
        int sourcePileId = move.getSourcePileId();
        // piles 1 to 3 are the peaks
        if (sourcePileId == 1
                || sourcePileId == 2
                || sourcePileId == 3) {
            // A card different from the one last recorded for its peak gets sound 8 and becomes
            // the new record. For example, moving card 17 from pile 2 twice gives 8 and then -2.
            if (peakBonusTracker[sourcePileId - 1] != move.getSourceFirstCardId()) {
                peakBonusTracker[sourcePileId - 1] = move.getSourceFirstCardId();
                move.setEndSound(8);
                return;
            }
        }
        move.setEndSound(-2);
    }

    @Override
    public MoveGenerator copy() {
        return new ElevensUpMoveGenerator(mDiscardPileId);
    }

    @Override
    public void onPileDropped(final SolitaireGame solitaireGame, final List<Move> moves, final MoveData moveData) {
        for (Pile pile : solitaireGame.pileList) {
            int selectedCardId = pile.getSelectedCard();
            // Integer.MIN_VALUE marks a pile with no selection.
            if (selectedCardId != Integer.MIN_VALUE) {
                final Integer pileID = pile.getPileID();
                Move move = new Move(mDiscardPileId, pileID, selectedCardId);
                setEndSound(move);
                moves.add(move);
                // clear
                pile.setSelectedCard(Integer.MIN_VALUE);
            }
        }

        // With no selection anywhere, no moves are added and the group setup is skipped.
        if (moves.size() > 0) {
            MoveGroupUtils.setGroupLocks(moves);
            MoveGroupUtils.assignGroupIndices(moves);
            moves.get(moves.size() - 1).setLast(true);
        }
    }
}
