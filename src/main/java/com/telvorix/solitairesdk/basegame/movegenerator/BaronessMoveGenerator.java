/*
 * Turns a drop into moves depending on whether the target pile is empty. Onto an empty pile the
 * card moves there as one plain move. Onto any other pile, both cards are paired off to the
 * discard pile. Both delegate generators are built once in the constructor.
 */
package com.telvorix.solitairesdk.basegame.movegenerator;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.MoveData;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class BaronessMoveGenerator implements MoveGenerator {

    private final int mDiscardPileId;

    private final NormalMoveGenerator mNormalMoveGenerator;
    private final PairingMoveGenerator mPairingMoveGenerator;

    public BaronessMoveGenerator(int discardPileId) {
        mDiscardPileId = discardPileId;
        mNormalMoveGenerator = new NormalMoveGenerator();
        mPairingMoveGenerator = new PairingMoveGenerator(mDiscardPileId);
    }

    @Override
    public MoveGenerator copy() {
        return new BaronessMoveGenerator(mDiscardPileId);
    }

    @Override
    public void onPileDropped(final SolitaireGame solitaireGame, final List<Move> moves, final MoveData moveData) {
        Pile destinationPile = solitaireGame.getPile(moveData.destinationPileId);
        // Only emptiness is tested, not pile type, so any empty pile takes a plain move.
        if(destinationPile.isEmpty()) {
            mNormalMoveGenerator.onPileDropped(solitaireGame, moves, moveData);
        } else {
            mPairingMoveGenerator.onPileDropped(solitaireGame, moves, moveData);
        }
    }
}
