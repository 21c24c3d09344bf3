/*
 * Draws the pile's empty-slot image scaled into its current rectangle. Several pile artists call
 * this first and then draw text on top of it.
 */
package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;

import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.PileObject;

public class EmptyPileArtist implements ObjectArtist<PileObject> {
    @Override
    public void drawOverlay(Canvas canvas, PileObject object) {
        // Nothing to do
    }

    @Override
    public void draw(Canvas canvas, PileObject object) {
        SolitaireBitmapManager solBitmap = SolitaireBitmapManager.getSolitaireBitmapManager();
        canvas.drawBitmap(solBitmap.get(object.getBaseObject().getEmptyImage()), null,
                object.currentRect, null);
    }
}
