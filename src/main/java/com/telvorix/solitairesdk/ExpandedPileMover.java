/*
 * Lays a dragged selection out as a vertical column starting at y.
 */
package com.telvorix.solitairesdk;

import android.graphics.Rect;

import java.util.List;

public class ExpandedPileMover implements ObjectMover {

    @Override
    public void updateSelectedObjects(List<GameObject> mSelectedPile, int x,
                                      int y, boolean finger) {
        int offset = 0;
        for (GameObject obj : mSelectedPile) {
            // stack the cards downward with a gap between them
            int top = y + offset;
            // Each step is 1.2 times that object's height: with 100-pixel cards the tops are y, y
            // + 120 and y + 240; only top and bottom change.
            offset += (int) (obj.getHeight() * 1.2);
            Rect cr = obj.currentRect;
            cr.top = top;
            cr.bottom = cr.top + obj.getHeight();
        }
    }
}
