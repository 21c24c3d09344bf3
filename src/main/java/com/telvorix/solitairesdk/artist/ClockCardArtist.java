/*
 * Draws clock pile cards like normal cards, but shows any moving card face up. It hides a resting
 * card once its pile holds four cards that all have the correct rank.
 */
package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;

import com.telvorix.solitairesdk.CardObject;
import com.telvorix.solitairesdk.piles.ClockPile;

public class ClockCardArtist extends NormalCardArtist {

    @Override
    public boolean shouldDrawFaceUp(CardObject card) {
        return super.shouldDrawFaceUp(card) || card.inMotion();
    }

    @Override
    public void draw(Canvas canvas, CardObject card) {
        final ClockPile pile = ((ClockPile) card.getParentObject().getBaseObject());
        if (pile.size() == 4 && pile.allCardsCorrectRank() && !card.inMotion()) {
            return;
        }
        super.draw(canvas, card);
    }
}
