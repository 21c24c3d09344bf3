package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.telvorix.solitairesdk.CardObject;
import com.telvorix.solitairesdk.piles.TopsyTurvyTargetPile;

public class TopsyFoundationCardArtist extends NormalCardArtist {
    private final Paint goldShadePaint = new Paint();

    public TopsyFoundationCardArtist() {
        // Gold shading for the top card of a pile holding a topsy card
        goldShadePaint.setARGB(100, 228, 167, 36);
    }

    @Override
    public void draw(final Canvas canvas, final CardObject cardObject) {
        super.draw(canvas, cardObject);
        // The card's parent pile must be a TopsyTurvyTargetPile, otherwise the cast throws.
        final TopsyTurvyTargetPile pile =
                (TopsyTurvyTargetPile) cardObject.getParentObject().getBaseObject();
        if (pile.hasTopsyCard()) {
            // Only the card at the last index of the pile's list is tinted. indexOf matches the
            // first equal card.
            if (pile.getCardPile().indexOf(cardObject.getBaseObject()) == pile.size() - 1) {
                // Top card of the pile gets a gold tinge
                canvas.drawRect(cardObject.currentRect, goldShadePaint);
            }
        }
    }
}
