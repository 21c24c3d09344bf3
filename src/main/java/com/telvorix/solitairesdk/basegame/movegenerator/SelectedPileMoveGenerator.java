/*
 * Turns a drop into moves in one of two ways, depending on whether the drop data names a source
 * pile. Without a source, each pile's selected card is sent to the discard pile given at
 * construction, and the whole list is grouped and locked. With a source, the wrapped drag-and-drop
 * generator builds the moves. Either way every pile's selection is cleared before returning.
 */
package com.telvorix.solitairesdk.basegame.movegenerator;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.MoveData;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class SelectedPileMoveGenerator implements MoveGenerator {

    /**
     * Id of the pile that selected cards are moved to.
     */
    private final int mDiscardId;
    /**
     * Wrapped generator for real drags; copy() copies it as well, so copies don't share it.
     */
    private final MoveGenerator mDragAndDropGenerator;

    public SelectedPileMoveGenerator(final int discardId, MoveGenerator dragAndDropMoveGenerator) {
        mDiscardId = discardId;
        mDragAndDropGenerator = dragAndDropMoveGenerator;
    }

    @Override
    public MoveGenerator copy() {
        return new SelectedPileMoveGenerator(mDiscardId, mDragAndDropGenerator.copy());
    }

    @Override
    public void onPileDropped(SolitaireGame game, List<Move> moveList, MoveData moveData) {
        // Integer.MIN_VALUE marks "no source pile" here, just as it marks "no selected card" on
        // each pile.
        if(moveData == null || moveData.sourcePileId == Integer.MIN_VALUE){
            // send selected cards to the discard pile
            for(Pile pile : game.pileList){
                int cardId = pile.getSelectedCard();
                if(cardId != Integer.MIN_VALUE) {
                    // Moves this pile's selected card to the discard pile, with end sound -2.
                    final Move move = new Move(mDiscardId, pile.getPileID(), cardId);
                    move.setEndSound(-2);
                    moveList.add(move);
                    // Clearing while building keeps the same card from being sent again on a later
                    // call.
                    pile.setSelectedCard(Integer.MIN_VALUE);
                }
            }
            // Runs over the whole list, so moves that were already in it are regrouped along with
            // the new ones.
            MoveGroupUtils.assignGroupIndices(moveList);
            MoveGroupUtils.setGroupLocks(moveList);
        }else{
            mDragAndDropGenerator.onPileDropped(game, moveList, moveData);
            // select no cards
            for(Pile pile : game.pileList){
                final int selected = pile.getSelectedCard();
                if(selected != Integer.MIN_VALUE) {
                    pile.setSelectedCard(Integer.MIN_VALUE);
                }
            }
        }
    }
}
