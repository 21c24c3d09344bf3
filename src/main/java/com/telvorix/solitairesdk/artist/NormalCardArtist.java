/*
 * Draws a card's face or back, rotated about its center when the card has a nonzero angle.
 * Subclasses change which side shows by overriding shouldDrawFaceUp.
 */
package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;

import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.CardObject;

public class NormalCardArtist implements ObjectArtist<CardObject> {
    @Override
    public void drawOverlay(Canvas canvas, CardObject object) {
        // no implementation needed
    }

    /**
     * The draw method calls this hook to pick the image; here it follows the card's own face-up
     * state.
     */
    public boolean shouldDrawFaceUp(CardObject card) {
        return card.isFaceUp();
    }

    @Override
    public void draw(Canvas canvas, CardObject card) {
        final boolean angle = card.angle != 0;
        // The canvas is saved only when rotating and restored under the same condition, so save
        // and restore stay paired.
        if (angle) {
            canvas.save();
            canvas.rotate(card.angle, card.currentRect.centerX(), card.currentRect.centerY());
        }
        if (shouldDrawFaceUp(card)) {
            SolitaireBitmapManager solBitmap = SolitaireBitmapManager.getSolitaireBitmapManager();
            canvas.drawBitmap(solBitmap.get(card.cardFaceToDrawBitmap), null,
                    card.currentRect, null);
        } else {
            SolitaireBitmapManager solBitmap = SolitaireBitmapManager.getSolitaireBitmapManager();
            canvas.drawBitmap(solBitmap.get(card.cardBackBitmap), null,
                    card.currentRect, null);
        }
        if (angle) {
            canvas.restore();
        }
    }
}
