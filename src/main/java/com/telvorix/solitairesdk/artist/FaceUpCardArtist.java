/*
 * Always draws a card's face image, rotated by the card's angle around its center.
 */
package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;

import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.CardObject;

public class FaceUpCardArtist implements ObjectArtist<CardObject> {
    @Override
    public void drawOverlay(Canvas canvas, CardObject object) {
        // no implementation
    }

    @Override
    public void draw(Canvas canvas, CardObject card) {

        // Save and restore bracket the rotation so it does not carry over to later drawing on the
        // same canvas; this runs even when the angle is zero.
        canvas.save();
        canvas.rotate(card.angle, card.currentRect.centerX(), card.currentRect.centerY());
        SolitaireBitmapManager solBitmap = SolitaireBitmapManager.getSolitaireBitmapManager();
        canvas.drawBitmap(solBitmap.get(card.cardFaceToDrawBitmap), null,
                card.currentRect, null);
        canvas.restore();
    }
}
