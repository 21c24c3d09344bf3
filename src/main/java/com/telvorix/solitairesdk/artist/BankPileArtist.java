/*
 * Renders a bank pile as three stacked text lines: the current cash, the pile's own text and the
 * total bank, with both amounts formatted as whole-unit currency. The paint and the formatter are
 * built lazily on first use and reused on every later draw.
 */
package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.telvorix.solitairesdk.PileObject;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.BankPile;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class BankPileArtist extends TextPileArtist {
    private Paint bankPaint;
    private DecimalFormat currencyFormat;

    public BankPileArtist(SolitaireLayout layout) {
        super(layout);
    }

    /**
     * Copies the inherited text paint once and sizes it to the width passed on the first call,
     * using the formatted value 1000 as sample text. Widths passed on later calls are ignored.
     */
    private Paint getBankPaint(final int width) {
        if (null == bankPaint) {
            bankPaint = new Paint(textPaint);
            resizeText(width, getCurrencyFormater().format(1000), bankPaint);
        }
        return bankPaint;
    }

    /**
     * Gives the full line height in pixels; ascent is negative, so both magnitudes are added.
     */
    private float getTextHeight(final Paint p) {
        return Math.abs(p.ascent()) + Math.abs(p.descent());
    }

    /**
     * Builds a default-locale currency format with no fractional digits and rewrites
     * accounting-style negatives. A prefix of ($ becomes -$ and the closing parenthesis is
     * stripped, so ($5) prints as -$5.
     */
    public DecimalFormat getCurrencyFormater() {
        if (null == currencyFormat) {
            currencyFormat = (DecimalFormat) NumberFormat.getCurrencyInstance();
            currencyFormat.setMaximumFractionDigits(0);
            String pre = currencyFormat.getNegativePrefix();
            if (pre.startsWith("(")) {
                currencyFormat.setNegativePrefix("-" + pre.substring(1));
            }
            String post = currencyFormat.getNegativeSuffix();
            if (post.contains(")")) {
                currencyFormat.setNegativeSuffix(post.replace(")", ""));
            }
        }
        return currencyFormat;
    }

    @Override
    public void draw(Canvas canvas, PileObject object) {
        Paint p = getBankPaint(object.getWidth());
        float height = getTextHeight(p);

        // Places the baseline one ascent below the top so the first line starts at the rectangle's
        // top edge; each following line sits one text height lower.
        int y = object.currentRect.top + Math.round(Math.abs(p.ascent()));

        BankPile pile = (BankPile) object.getBaseObject();

        canvas.drawText(getCurrencyFormater().format(pile.getCurrentCash()),
                object.currentRect.left, y, p);
        canvas.drawText(pile.getText(), object.currentRect.left, y + height, p);
        canvas.drawText(getCurrencyFormater().format(pile.getTotalBank()),
                object.currentRect.left, y + height + height, p);
    }
}
