/*
 * Handles one foundation-to-foundation drop as a three-move exchange and passes every other drop
 * to the picture gallery generator. The source and destination piles are looked up from the drop
 * data. The exchange applies only when both piles are foundation-class, the destination holds
 * exactly one card, and each pile's top card has the rank the other pile is based on.
 */
package com.telvorix.solitairesdk.basegame.movegenerator;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.MoveData;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.PictureGalleryTargetPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.List;

public class RoyalParadeMoveGenerator implements MoveGenerator {

    private final MoveGenerator mPictureGalleryMoveGenerator = new PictureGalleryMoveGenerator();

    @Override
    public MoveGenerator copy() {
        return new RoyalParadeMoveGenerator();
    }

    @Override
    public void onPileDropped(SolitaireGame game, List<Move> moveList,
                              MoveData moveData) {
        final Pile sourcePile = game.getPile(moveData.sourcePileId);
        final Pile destinationPile = game.getPile(moveData.destinationPileId);
        final boolean fromFoundation = sourcePile.getPileClass() == Pile.PileClass.FOUNDATION;
        final boolean toFoundation = destinationPile.getPileClass() == Pile.PileClass.FOUNDATION;
        // Despite the name, this is true when the destination holds exactly one card, not zero.
        final boolean emptyFoundation = destinationPile.size() == 1;
        if(fromFoundation && toFoundation && emptyFoundation){
            // The casts expect the destination to be a PictureGalleryTargetPile and the source a
            // FoundationPile whenever the checks above pass; any other pile type here throws
            // ClassCastException.
            final boolean sideToBackRank =
                    sourcePile.getLastCard().getCardRank() == (((PictureGalleryTargetPile)destinationPile).getBaseRank());
            final boolean travellerToSideRank =
                    destinationPile.getLastCard().getCardRank() ==
                            ((FoundationPile)sourcePile).getBaseRank();
            if(sideToBackRank && travellerToSideRank){
                // Pile 33 is cast to UnDealtPile and serves as the holding place for the exchange.
                final UnDealtPile target = (UnDealtPile) game.getPile(33);
                // three-part move routed through the undealt pile
                moveList.add(Move.MoveBuilder.makeMove(game, target,
                        destinationPile, destinationPile.getLastCard(), false, false));
                // Card arguments are read while the list is built, before any move runs. The first
                // move sends the destination's top card to pile 33, this one sends the source's
                // top card to the destination, and the next one sends the destination's original
                // top card from pile 33 to the source, so the two cards trade places.
                moveList.add(Move.MoveBuilder.makeMove(game, destinationPile,
                        sourcePile, sourcePile.getLastCard(), false, false, 2, false));
                moveList.add(Move.MoveBuilder.makeMove(game, sourcePile,
                        target, destinationPile.getLastCard(), true, true, 3, false));
                // Returning here keeps the picture gallery generator from adding its own moves for
                // this drop.
                return;
            }
        }
        // All other drops get the picture gallery behaviour, including foundation-to-foundation
        // drops that fail a rank check.
        mPictureGalleryMoveGenerator.onPileDropped(game, moveList, moveData);
    }
}
