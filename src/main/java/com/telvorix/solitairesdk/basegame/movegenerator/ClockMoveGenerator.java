/*
 * Produces one plain move for each drop. When the card goes to pile 13 while pile 15 still holds
 * cards, it adds a second move of pile 15's top card onto pile 14. The pair then forms a group:
 * the first move skips the lock check and the follow-up carries group number 2.
 */
package com.telvorix.solitairesdk.basegame.movegenerator;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MoveData;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class ClockMoveGenerator implements MoveGenerator {

    @Override
    public MoveGenerator copy() {
        return new ClockMoveGenerator(this);
    }

    @Override
    public void onPileDropped(final SolitaireGame solitaireGame, final List<Move> moves, final MoveData moveData) {
        moves.add(new Move(moveData.destinationPileId, moveData.sourcePileId, moveData.sourceCardId));
        Pile stockPile = solitaireGame.getPile(15);
        if(moveData.destinationPileId == 13 && !stockPile.isEmpty()) {
            moves.get(0).setCheckLocks(false);

            Card card = stockPile.getLastCard();
            moves.add(
                    new Move(14, 15, card.getCardId())
                    .setMovesInGroup(2)
            );

        }
    }

    /**
     * There are no fields to carry over, so the copy is just a fresh instance.
     */
    private ClockMoveGenerator(final ClockMoveGenerator clockMoveGenerator) {
    }

    public ClockMoveGenerator() {
    }
}
