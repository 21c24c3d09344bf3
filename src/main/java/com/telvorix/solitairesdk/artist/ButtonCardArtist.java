/*
 * Draws a card's back image into its rectangle, but only while the card reports that it needs
 * updating; otherwise the draw call leaves the canvas untouched.
 */
package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;

import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.CardObject;

public class ButtonCardArtist implements ObjectArtist<CardObject> {

    @Override
    public void drawOverlay(Canvas canvas, CardObject object) {
        //Nothing to do
    }

    @Override
    public void draw(Canvas canvas, CardObject card) {
        if (card.shouldUpdate()) {
            SolitaireBitmapManager solBitmap = SolitaireBitmapManager.getSolitaireBitmapManager();
            canvas.drawBitmap(solBitmap.get(card.cardBackBitmap), null,
                    card.currentRect, null);
        }
    }
}
