/*
 * Always draws a card's back image into its current rectangle, whatever the card's face state, and
 * draws no overlay.
 */
package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;

import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.CardObject;

public class DeckCardArtist implements ObjectArtist<CardObject> {

    @Override
    public void drawOverlay(Canvas canvas, CardObject object) {
        // nothing to do
    }

    @Override
    public void draw(Canvas canvas, CardObject card) {
        SolitaireBitmapManager solBitmap = SolitaireBitmapManager.getSolitaireBitmapManager();
        canvas.drawBitmap(solBitmap.get(card.cardBackBitmap), null,
                card.currentRect, null);

    }
}
