/*
 * Draws the visible tail of a dealt pile: the top card with its real face and the cards beneath it
 * with their alternate face.
 */
package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;

import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.CardObject;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.piles.DealtPile;

public class DealtCardArtist extends NormalCardArtist {

    @Override
    public void draw(Canvas canvas, CardObject card) {
        final DealtPile pile = ((DealtPile) card.getParentObject().getBaseObject());
        final int totalSize = pile.size();
        final int maxSize = pile.getMaxVisibleSize();
        // With 10 cards and a max visible size of 3, startCard is 4, so indices 4 to 8 get the
        // alternate face and index 9 gets the real face. A pile with fewer than twice the max
        // makes startCard negative, so every card is drawn.
        final int startCard = totalSize - (maxSize * 2);
        final int cardIndex = ((Pile) card.getParentObject().getBaseObject()).getCardPile().indexOf(card.getBaseObject());
        if (cardIndex >= startCard) {
            // When the max visible size is 1, every card in range uses its real face.
            if (cardIndex == totalSize - 1 || maxSize == 1) {
                SolitaireBitmapManager solBitmap = SolitaireBitmapManager.getSolitaireBitmapManager();
                canvas.drawBitmap(solBitmap.get(card.cardFaceBitmap), null,
                        card.currentRect, null);
            } else {
                SolitaireBitmapManager solBitmap = SolitaireBitmapManager.getSolitaireBitmapManager();
                canvas.drawBitmap(solBitmap.get(card.alternateCardFace), null,
                        card.currentRect, null);
            }
        }
    }
}
