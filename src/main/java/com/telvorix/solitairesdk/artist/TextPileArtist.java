/*
 * Writes a text pile's string at the pile's top-left and sets the font size in two stages. The
 * constructor sizes the font so that a sample score string fits half the control strip height. The
 * first draw copies that paint and shrinks the copy until the pile's text fits the pile's width.
 * Every later draw reuses that copy.
 */
package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.telvorix.solitairesdk.PileObject;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.TextPile;

public class TextPileArtist implements ObjectArtist<PileObject> {
    protected final TextPaint textPaint;
    /**
     * Built on the first draw and kept from then on, so its size reflects the text and width seen
     * at that draw.
     */
    private TextPaint fixedWidthTextPaint;

    public TextPileArtist(SolitaireLayout manager) {
        textPaint = getTextPaint(manager);
    }

    private Paint getFixedWidthPaint(TextPile p, int width) {
        if (fixedWidthTextPaint == null) {
            fixedWidthTextPaint = new TextPaint(textPaint);
            resizeText(width, p.getText(), fixedWidthTextPaint);
        }
        return fixedWidthTextPaint;
    }

    private TextPaint getTextPaint(SolitaireLayout manager) {
        TextPaint paint = new TextPaint();
        paint.setColor(Color.WHITE);
        // Half the control strip, e.g. a 60 px strip gives a 30 px height limit.
        int h = (int) (manager.getControlStripThickness() * 0.5f);
        paint.setShadowLayer(2f, 1, 1, Color.BLACK);
        // A width of 0 means no width limit, so only the height bounds the size.
        resizeTextPaint(0, h, "Score: 100", paint);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * Raises the size one step at a time until the text's bounds reach a limit, then steps back
     * one. For example, if size 21 is the first whose height reaches 20, the paint ends at 20. A
     * limit of 0 is ignored, and with both limits at 0 the paint is left unchanged.
     */
    private void resizeTextPaint(int maxWidth, int maxHeight, String text, Paint paint) {
        if (maxHeight == 0 && maxWidth == 0)
            return;
        Rect bounds = new Rect();
        int size = 0;
        do {
            size++;
            paint.setTextSize(size);
            paint.getTextBounds(text, 0, text.length(), bounds);
        }
        while ((maxWidth == 0 || bounds.width() < maxWidth)
                && (maxHeight == 0 || bounds.height() < maxHeight));
        paint.setTextSize(size - 1);
    }

    @Override
    public void drawOverlay(Canvas canvas, PileObject object) {

    }

    /**
     * Shrinks the paint in 0.5 steps until the measured width is no more than viewWidth. A width
     * of 0 or less, or null text, leaves the paint alone. It never enlarges text.
     */
    public void resizeText(int viewWidth, String text, Paint textPaint) {
        if (viewWidth > 0 && text != null) {
            float width = textPaint.measureText(text);
            while (width > viewWidth) {
                float size = textPaint.getTextSize();
                size -= 0.5f;
                textPaint.setTextSize(size);
                width = textPaint.measureText(text);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, PileObject object) {
        final TextPile textPile = (TextPile) object.getBaseObject();
        final String text = textPile.getText();
        final Rect r = object.currentRect;

        // y is the baseline, so the text sits just above r.top rather than inside the rect.
        canvas.drawText(text, r.left, r.top, getFixedWidthPaint(textPile, object.getWidth()));
    }
}
