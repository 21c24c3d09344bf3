/*
 * Flags each move whose destination pile has type PICTURE_GALLERY_ACE by setting pictureGalleryAce
 * on its weight. The foundation check runs first, so a foundation-class pile of that type gets no
 * flag, and every other move is left untouched.
 */
package com.telvorix.solitairesdk.basegame.ai;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class PictureGalleryAceEvaluator implements MoveEvaluator {
    @Override
    public void evaluateMoves(SolitaireGame solitaireGame, List<Move> moves) {
        for (Move m : moves) {
            Pile dst = m.getDestinationPile(solitaireGame);
            if (dst.getPileClass() == Pile.PileClass.FOUNDATION) {
                //no weight for foundations
                continue;
            }

            if (dst.getPileType() == Pile.PileType.PICTURE_GALLERY_ACE) {
                m.getMoveWeight().setPictureGalleryAce(true);
            }
        }
    }
}
