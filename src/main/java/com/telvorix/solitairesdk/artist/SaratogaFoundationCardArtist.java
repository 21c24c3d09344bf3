/*
 * Draws cards as normal, then darkens each locked card.
 */
package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.telvorix.solitairesdk.CardObject;

public class SaratogaFoundationCardArtist extends NormalCardArtist {
    private final Paint cardOverlay = new Paint();

    public SaratogaFoundationCardArtist() {
        // Black at alpha 51 of 255, a veil of about 20%.
        cardOverlay.setARGB(51, 0, 0, 0);
    }

    @Override
    public void draw(final Canvas canvas, final CardObject cardObject) {
        super.draw(canvas, cardObject);
        // Drawn after the card so it covers the face; unlocked cards are left as they are.
        if (cardObject.getBaseObject().isLocked()) {
            canvas.drawRect(cardObject.currentRect, cardOverlay);
        }
    }
}
