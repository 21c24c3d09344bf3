/*
 * Builds drop moves with the normal move generator, then gives some of them end sound -2. Every
 * move in the list is checked, including any that were already there before the call. A move is
 * marked when its source and destination piles differ and either both piles are foundation-class
 * or the destination is pile 34 of the game.
 */
package com.telvorix.solitairesdk.basegame.movegenerator;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.MoveData;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class PictureGalleryMoveGenerator implements MoveGenerator {

    /**
     * Does all the base move building; this class only adjusts the moves it leaves in the list.
     */
    private final MoveGenerator mNormalMoveGanerator = new NormalMoveGenerator();

    @Override
    public MoveGenerator copy(){
        return new PictureGalleryMoveGenerator();
    }

    @Override
    public void onPileDropped(SolitaireGame game,
                              List<Move> moveList,
                              MoveData moveData) {
        // Must run first so that the loop below sees the moves it adds.
        mNormalMoveGanerator.onPileDropped(game, moveList, moveData);
        for(Move move : moveList){
            final Pile source = move.getOriginalPile(game);
            final Pile destination = move.getDestinationPile(game);
            // A move whose source and destination are the same pile is never marked, even when
            // that pile is a foundation or pile 34.
            final boolean cardMoved = source != destination;
            final boolean sourceAndDestinationOnFoundation =
                    source.getPileClass() == Pile.PileClass.FOUNDATION &&
                    destination.getPileClass() == Pile.PileClass.FOUNDATION;
            final boolean isTarget = destination == game.getPile(34);
            // if card moved between foundations or onto the target pile
            if(cardMoved && (sourceAndDestinationOnFoundation || isTarget)){
                move.setEndSound(-2);
            }
        }
    }
}
