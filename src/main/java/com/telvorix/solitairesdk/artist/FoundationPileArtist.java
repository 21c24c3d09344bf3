/*
 * Draws a foundation pile's empty image and, while the pile is empty and has a nonzero base rank,
 * the rank's text at its center. Its static text paint factory is also used by other pile artists.
 */
package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.telvorix.solitairesdk.PileObject;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.FoundationPile;

public class FoundationPileArtist extends EmptyPileArtist {
    private final TextPaint mTextPaint;

    public FoundationPileArtist(SolitaireLayout layout) {
        mTextPaint = createTextPaint(layout);
    }

    public static TextPaint createTextPaint(SolitaireLayout layout) {
        //Setup the text paint
        final TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        // Sizes the text to half the control strip thickness, measured against the sample string
        // "Score: 100".
        int textHeight = (int) (layout.getControlStripThickness() * 0.5f);
        //noinspection MagicNumber
        textPaint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        resizeTextPaint(0, textHeight, "Score: 100", textPaint);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        return textPaint;
    }


    private static void resizeTextPaint(final int maxWidth, final int maxHeight, final String text, final Paint paint) {
        // A limit of zero means no limit on that side, so when both are zero the paint keeps its
        // current size.
        if (maxHeight == 0 && maxWidth == 0) {
            return;
        }
        int textSize = 0;
        final Rect bounds = new Rect();
        // Grows the size one step at a time until the text bounds reach a limit, then steps back
        // one to the last size that fit. If the limit is 20 pixels and size 27 is the first to
        // reach it, size 26 is kept.
        do {
            paint.setTextSize(++textSize);
            paint.getTextBounds(text, 0, text.length(), bounds);
        } while ((maxWidth == 0 || bounds.width() < maxWidth)
                && (maxHeight == 0 || bounds.height() < maxHeight));
        paint.setTextSize(--textSize);
    }

    @Override
    public void draw(Canvas canvas, PileObject object) {
        super.draw(canvas, object);
        final FoundationPile pile = (FoundationPile) object.getBaseObject();
        if (pile.size() == 0 && pile.getBaseRank() != 0) {
            canvas.drawText(Card.rankToString(pile.getBaseRank()), object.currentRect.centerX(),
                    object.currentRect.centerY(), mTextPaint);
        }
    }
}
