/*
 * Draws cards as normal, then covers each unlocked card with a translucent gold rectangle.
 */
package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.telvorix.solitairesdk.CardObject;

public class PictureGalleryFoundationCardArtist extends NormalCardArtist {
    private final Paint goldShadePaint;

    public PictureGalleryFoundationCardArtist() {
        // Gold shading drawn over unlocked cards
        goldShadePaint = new Paint();
        goldShadePaint.setARGB(100, 228, 167, 36);
    }

    @Override
    public void draw(final Canvas canvas, final CardObject cardObject) {
        super.draw(canvas, cardObject);
        // The shade goes on after the card so it covers the face; locked cards stay plain.
        if (cardObject.getBaseObject().isUnLocked()) {
            canvas.drawRect(cardObject.currentRect, goldShadePaint);
        }
    }
}
