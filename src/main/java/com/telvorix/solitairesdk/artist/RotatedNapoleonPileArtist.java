/*
 * Draws a pile's empty image turned a quarter turn clockwise, keeping the pile's top-left corner
 * as the anchor.
 */
package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.PileObject;

class RotatedNapoleonPileArtist implements ObjectArtist<PileObject> {

    public RotatedNapoleonPileArtist() {}

    @Override
    public void drawOverlay(Canvas canvas, PileObject object) {}

    @Override
    public void draw(Canvas canvas, PileObject object) {
        canvas.save();
        Rect dest = object.currentRect;
        // Rotating about the top-left and then shifting by minus the height along the rotated y
        // axis keeps the corner fixed and swaps width and height, e.g. a 100x150 rect is drawn 150
        // wide and 100 tall.
        canvas.rotate(90, dest.left, dest.top);
        canvas.translate(0, -object.currentRect.height());
        canvas.drawBitmap(SolitaireBitmapManager.getSolitaireBitmapManager().get(object.getBaseObject().getEmptyImage()), null, object.currentRect, null);
        // Undoes the rotation and shift so later draws use normal coordinates.
        canvas.restore();
    }
}
