/*
 * Turns each drop into one plain move, and gives that move end sound 8 when a card from the id
 * list lands on the target pile. The list is supplied from outside through setCardIds and is read
 * on every drop onto the target pile.
 */
package com.telvorix.solitairesdk.basegame.movegenerator;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.MoveData;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;
import java.util.Vector;

public class BattlementBlitzMoveGenerator implements MoveGenerator {

    final int targetPileId;
    Vector<Integer> cardIds;

    public BattlementBlitzMoveGenerator(int targetPileId) {
        this.targetPileId = targetPileId;
    }

    @Override
    public MoveGenerator copy() {
        return new BattlementBlitzMoveGenerator(this);
    }

    @Override
    public void onPileDropped(SolitaireGame solitaireGame, List<Move> moves, MoveData moveData) {
        moves.add(new Move(moveData.destinationPileId, moveData.sourcePileId, moveData.sourceCardId));
        if (moveData.destinationPileId == targetPileId){
            if(cardIds.contains(moveData.sourceCardId)) {
                moves.get(0).setEndSound(8);
            }
        }
    }

    /**
     * Keeps the caller's vector itself, so later edits to its contents by the caller are seen
     * here.
     */
    public void setCardIds(Vector<Integer> cardIds) {
        this.cardIds = cardIds;
    }

    public BattlementBlitzMoveGenerator(BattlementBlitzMoveGenerator battlementBlitzMoveGenerator) {
        this.targetPileId = battlementBlitzMoveGenerator.targetPileId;
        // The copy gets its own vector, so later changes to the original vector's contents do not
        // reach it.
        this.cardIds = new Vector<>(battlementBlitzMoveGenerator.cardIds);
    }
}
