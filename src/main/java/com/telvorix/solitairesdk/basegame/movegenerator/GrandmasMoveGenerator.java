/*
 * A drop onto a non-empty workspace pile becomes a chain that slides cards along the row of piles
 * between source and destination. Any other drop becomes one plain move. The chain first moves the
 * card to the destination. It then shifts each non-empty pile's top card back one pile toward the
 * source. Finally it moves the card from the pile beside the destination into the destination,
 * numbering the moves upward from 1.
 */
package com.telvorix.solitairesdk.basegame.movegenerator;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MoveData;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class GrandmasMoveGenerator implements MoveGenerator {

    private final NormalMoveGenerator mNormalMoveGenerator = new NormalMoveGenerator();

    @Override
    public MoveGenerator copy() {
        return new GrandmasMoveGenerator();
    }

    @Override
    public void onPileDropped(final SolitaireGame solitaireGame, final List<Move> moves, final MoveData moveData) {
        Pile destinationPile = solitaireGame.getPile(moveData.destinationPileId);
        if (destinationPile.getPileType() == Pile.PileType.WORKSPACE && !destinationPile.isEmpty()) {
            Pile sourcePile = solitaireGame.getPile(moveData.sourcePileId);
            int sourcePileId = sourcePile.getPileID();
            int destinationPileId = destinationPile.getPileID();
            Card card = solitaireGame.getCard(moveData.sourceCardId);
            moves.add(
                    Move.MoveBuilder.makeMove(
                            solitaireGame,
                            destinationPile,
                            sourcePile,
                            card,
                            false,
                            false,
                            1
                    )
            );
            // direction steps pile ids from the source toward the destination; startIndex numbers
            // the following moves from 2.
            int direction = sourcePileId < destinationPileId ? 1 : -1;
            int startPileId = sourcePileId;
            int startIndex = 2;
            while (startPileId != destinationPileId) {
                Pile startPile = solitaireGame.getPile(startPileId);
                startPileId += direction;
                Pile middlePile = solitaireGame.getPile(startPileId);
                // Empty piles on the path get no move and use up no number.
                if (!middlePile.isEmpty()) {
                    Card middleMoveCard = middlePile.getLastCard();
                    moves.add(
                            Move.MoveBuilder.makeMove(
                                    solitaireGame,
                                    startPile,
                                    middlePile,
                                    middleMoveCard,
                                    false,
                                    false,
                                    startIndex++
                            )
                    );
                }
            }
            // After the loop startPileId equals the destination, so this source is the pile one
            // step back. Example, for source 3 and destination 5 with pile 4 non-empty: 3 to 5
            // (1), then 4's top card to 3 (2), then 5's top card to 4 (3), then 4 to 5 (4).
            moves.add(
                    Move.MoveBuilder.makeMove(
                            solitaireGame,
                            destinationPile,
                            solitaireGame.getPile(startPileId - direction),
                            card,
                            false,
                            false,
                            startIndex
                    )
            );
        } else {
            this.mNormalMoveGenerator.onPileDropped(solitaireGame, moves, moveData);
        }
    }
}
