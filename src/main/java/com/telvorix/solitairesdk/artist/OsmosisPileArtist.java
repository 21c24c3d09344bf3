/*
 * Draws an Osmosis pile as an ordinary empty-pile slot, then writes the pile's playable-cards text
 * in bold red just above it.
 */
package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.telvorix.solitairesdk.PileObject;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.OsmosisPile;

public class OsmosisPileArtist extends EmptyPileArtist {
    private final Paint osmosisTextPaint = new Paint();

    public OsmosisPileArtist(SolitaireLayout manager) {
        osmosisTextPaint.setColor(Color.RED);
        // Size scales with the layout, e.g. a scale of 1.5 gives 15 px text.
        osmosisTextPaint.setTextSize(10f * manager.getScale());
        osmosisTextPaint.setShadowLayer(1, 1, 1, Color.BLACK);
        osmosisTextPaint.setTypeface(Typeface.create("Arial", Typeface.BOLD));
        osmosisTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(final Canvas canvas, final PileObject object) {
        // The slot is drawn first so that the text paints over it.
        super.draw(canvas, object);
        OsmosisPile p = (OsmosisPile) object.getBaseObject();
        // drawText takes y as the baseline, so with y at the rect's top the centred text sits just
        // above the pile. The cast fails if the base object is not an OsmosisPile.
        canvas.drawText(p.getPlayableCards(), object.currentRect.centerX(), object.currentRect.top, osmosisTextPaint);
    }
}
