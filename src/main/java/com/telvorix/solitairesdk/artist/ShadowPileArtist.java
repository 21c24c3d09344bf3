/*
 * Draws a card's face bitmap scaled to the card's rect, then fills the same rect with a
 * translucent colour to give a shaded card.
 */
package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.CardObject;

public class ShadowPileArtist implements ObjectArtist<CardObject> {
    private final Paint mShadowPaint = new Paint();

    /**
     * The colour's alpha sets how heavily the face is covered; the factory passes alphas of 150,
     * 30 and 100.
     */
    public ShadowPileArtist(int color) {
        mShadowPaint.setColor(color);
    }

    @Override
    public void drawOverlay(Canvas canvas, CardObject object) {
    }


    @Override
    public void draw(final Canvas canvas, final CardObject cardObject) {
        // A null source rect draws the whole bitmap stretched to the card's rect.
        canvas.drawBitmap(SolitaireBitmapManager.getSolitaireBitmapManager().get(cardObject.cardFaceToDrawBitmap), null, cardObject.currentRect, null);
        canvas.drawRect(cardObject.currentRect, mShadowPaint);
    }

}
