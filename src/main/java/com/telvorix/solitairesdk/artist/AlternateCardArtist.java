/*
 * Draws a card using its alternate face bitmap, which it fetches from the shared bitmap manager
 * and scales into the card's current rectangle. It adds no overlay.
 */
package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;

import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.CardObject;

public class AlternateCardArtist implements ObjectArtist<CardObject> {
    @Override
    public void draw(Canvas canvas, CardObject card) {
        SolitaireBitmapManager solBitmap = SolitaireBitmapManager.getSolitaireBitmapManager();
        canvas.drawBitmap(solBitmap.get(card.alternateCardFace), null,
                card.currentRect, null);
    }

    @Override
    public void drawOverlay(Canvas canvas, CardObject object) {

    }
}
