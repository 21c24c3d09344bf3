/*
 * Draws only the top cards of a dealt pile with their face, and skips the rest.
 */
package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;

import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.CardObject;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.piles.DealtPile;

public class CanfieldDealtPileCardArtist extends NormalCardArtist {
    @Override
    public void draw(Canvas canvas, CardObject card) {
        DealtPile pile = ((DealtPile) card.getParentObject().getBaseObject());
        // Only the last twice-max-visible cards are drawn. With 10 cards and a max visible size of
        // 3, startCard is 4, so indices 4 to 9 are drawn. A smaller pile gives a negative start,
        // so every card is drawn.
        final int startCard = pile.size() - (pile.getMaxVisibleSize() * 2);
        int cardIndex = ((Pile) card.getParentObject().getBaseObject()).getCardPile().indexOf(card.getBaseObject());
        if (cardIndex >= startCard) {
            SolitaireBitmapManager solBitmap = SolitaireBitmapManager.getSolitaireBitmapManager();
            canvas.drawBitmap(solBitmap.get(card.cardFaceBitmap), null,
                    card.currentRect, null);
        }
    }
}
