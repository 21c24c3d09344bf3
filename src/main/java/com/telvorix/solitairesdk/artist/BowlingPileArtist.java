/*
 * Draws a pile's empty image and then its pin number as centered text, using the paint built by
 * FoundationPileArtist.createTextPaint.
 */
package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;
import android.text.TextPaint;

import com.telvorix.solitairesdk.PileObject;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.BowlingPile;

public class BowlingPileArtist extends EmptyPileArtist {

    private final TextPaint mTextPaint;

    public BowlingPileArtist(SolitaireLayout layout) {
        mTextPaint = FoundationPileArtist.createTextPaint(layout);
    }

    @Override
    public void draw(Canvas canvas, PileObject object) {
        super.draw(canvas, object);

        final BowlingPile pile = (BowlingPile) object.getBaseObject();
        // The number's baseline sits on the pile's vertical center, so the digits appear just
        // above it.
        canvas.drawText(Integer.toString(pile.getPin()), object.currentRect.centerX(), object.currentRect.centerY(), mTextPaint);
    }
}
