/*
 * Draws a button pile's image only when the pile is marked as shown and actually has an image, and
 * it draws no overlay.
 */
package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.PileObject;
import com.telvorix.solitairesdk.piles.ButtonPile;

public class ButtonPileArtist implements ObjectArtist<PileObject> {

    private final Paint filterPaint;

    {
        filterPaint = new Paint();
        filterPaint.setAntiAlias(true);
        filterPaint.setFilterBitmap(true);
    }

    @Override
    public void drawOverlay(Canvas canvas, PileObject object) {
        // nothing to do
    }

    @Override
    public void draw(Canvas canvas, PileObject object) {
        final ButtonPile bp = (ButtonPile) object.getBaseObject();
        // A hidden pile draws nothing, even when it has an image.
        if (bp.isShow()) {
            // -1 means the pile has no image
            if (bp.getEmptyImage() != -1) {
                SolitaireBitmapManager solBitmap = SolitaireBitmapManager.getSolitaireBitmapManager();
                canvas.drawBitmap(solBitmap.get(bp.getEmptyImage()), null, object.currentRect, filterPaint);
            }
        }

    }
}
