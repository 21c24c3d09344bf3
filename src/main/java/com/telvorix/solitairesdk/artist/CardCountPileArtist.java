/*
 * Draws a pile's empty image and, as an overlay, its card count beside the pile's right edge, its
 * left edge or both, as the pile's flags ask.
 */
package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import com.telvorix.solitairesdk.PileObject;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

public class CardCountPileArtist extends EmptyPileArtist {
    private final TextPaint mTextPaint;
    private final int mTextHeight;

    public CardCountPileArtist(SolitaireLayout layout) {
        mTextPaint = FoundationPileArtist.createTextPaint(layout);
        float ascent = mTextPaint.ascent();
        // Takes half of ascent plus descent. Since ascent is negative, this is half the difference
        // of their magnitudes: for example, an ascent of -20 and a descent of 5 give
        // Math.round(-7.5) = -7.
        mTextHeight = Math.round((ascent + mTextPaint.descent()) / 2f);
    }


    @Override
    public void drawOverlay(Canvas canvas, PileObject object) {
        final Pile pile = object.getBaseObject();
        final int pileSize = pile.getCardPile().size();
        //Draw the card count.
        if (pileSize > 0) {
            if (pile.isDrawCardCount()) {
                // Alignment is set before each call because both branches share the paint and need
                // opposite anchoring.
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(Integer.toString(pileSize), object.currentRect.right - mTextHeight, object.currentRect.centerY() - mTextHeight, mTextPaint);
            }

            if (pile.isDrawCardCountLeft()) {
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(Integer.toString(pileSize), object.currentRect.left + mTextHeight, object.currentRect.centerY() - mTextHeight, mTextPaint);
            }
        }
    }
}
