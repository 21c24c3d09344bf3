/*
 * Sends a dropped card, and its partner card where there is one, to one fixed collecting pile,
 * with end sound -2 on each move. The partner's move is numbered 2 in the group, and group locks
 * are set over the whole list at the end.
 */
package com.telvorix.solitairesdk.basegame.movegenerator;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.MoveData;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;

import java.util.List;

public class PairingMoveGenerator implements MoveGenerator {

    private final int mDestinationPile;

    public PairingMoveGenerator(int destinationPile) {
        this.mDestinationPile = destinationPile;
    }

    @Override
    public MoveGenerator copy() {
        return new PairingMoveGenerator(this);
    }

    @Override
    public void onPileDropped(SolitaireGame solitaireGame, List<Move> moves, MoveData moveData) {
        moves.add(new Move(mDestinationPile, moveData.sourcePileId, moveData.sourceCardId).setEndSound(-2));
        // check if destinationPile is not empty
        Pile destinationPile = solitaireGame.getPile(moveData.destinationPileId);
        // No partner is taken from an empty pile or from the collecting pile itself. None is taken
        // either when a card is dropped back on its own pile while that pile holds fewer than two
        // cards.
        if (!destinationPile.isEmpty() && destinationPile.getPileID() != mDestinationPile
                && !(moveData.sourcePileId == moveData.destinationPileId && destinationPile.size() < 2)) {
            int cardId;
            // When a card is dropped on its own pile, the partner is the card second from the top;
            // otherwise it is the destination's top card. For example, a pile [X, Y] dropped on
            // itself pairs with X.
            if (moveData.sourcePileId == moveData.destinationPileId) {
                cardId = destinationPile.get(destinationPile.size() - 2).getCardId();
            } else {
                cardId = destinationPile.getLastCard().getCardId();
            }
            moves.add(
                    new Move(
                            mDestinationPile,
                            moveData.destinationPileId,
                            cardId
                    ).setEndSound(-2).setMovesInGroup(2)
            );
        }
        MoveGroupUtils.setGroupLocks(moves);
    }

    public PairingMoveGenerator(PairingMoveGenerator pairingMoveGenerator) {
        // The collecting pile id is the only state, so copying it is enough.
        this.mDestinationPile = pairingMoveGenerator.mDestinationPile;
    }
}
