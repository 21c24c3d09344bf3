/*
 * Draws a Total Speed target pile as an empty slot, with the sum of its cards written in red and
 * centred horizontally above it.
 */
package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.telvorix.solitairesdk.PileObject;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.TotalSpeedTargetPile;

public class TotalSpeedPileArtist extends EmptyPileArtist {
    private final Paint mTotalSpeedPaint = new Paint();

    public TotalSpeedPileArtist(SolitaireLayout manager) {
        mTotalSpeedPaint.setColor(Color.RED);
        // Size scales with the layout, e.g. a scale of 2 gives 28 px text.
        mTotalSpeedPaint.setTextSize(14f * manager.getScale());
        mTotalSpeedPaint.setShadowLayer(2, 1, 1, Color.BLACK);
        mTotalSpeedPaint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
    }

    @Override
    public void draw(final Canvas canvas, final PileObject pileObject) {
        super.draw(canvas, pileObject);
        TotalSpeedTargetPile p = (TotalSpeedTargetPile) pileObject.getBaseObject();
        String text = Integer.toString(p.sumOfCards());
        int textLength = (int) mTotalSpeedPaint.measureText(text);
        // Centres the text by halving the leftover width, e.g. a 100 px rect and 30 px text leave
        // 70, for an offset of 35. Text wider than the rect gives a negative offset, so it spills
        // past both edges roughly equally.
        int spaceLeft = pileObject.currentRect.width() - textLength;
        int left = spaceLeft / 2;
        // The baseline sits 10 px above the rect's top, so the number appears over the pile; the
        // 10 does not scale with the layout.
        canvas.drawText(
                text,
                pileObject.currentRect.left + left,
                pileObject.currentRect.top - 10,
                mTotalSpeedPaint);
    }
}
