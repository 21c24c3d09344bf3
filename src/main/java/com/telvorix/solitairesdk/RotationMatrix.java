/*
 * Converts between screen space and a rotated game object, turning about the object's current
 * centre. getRotatedPoints undoes the object's angle on a point; rotateRect applies it to a rect
 * in place, rounding to whole pixels.
 */
package com.telvorix.solitairesdk;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

public class RotationMatrix
{
    private final Matrix matrix = new Matrix();
    private final RectF rectF = new RectF();
    private float pts[] = new float[2];

    public float[] getRotatedPoints(int x, int y, GameObject object)
    {
        // The returned array is the shared pts buffer, so the next call overwrites an earlier
        // result.
        pts[0] = x;
        pts[1] = y;
        matrix.setRotate(-object.angle, object.currentRect.centerX(), object.currentRect.centerY());
        matrix.mapPoints(pts);
        return pts;
    }

    public void rotateRect(Rect rect, GameObject object)
    {
        matrix.setRotate(object.angle, object.currentRect.centerX(), object.currentRect.centerY());
        rectF.set(rect);
        matrix.mapRect(rectF);
        rect.set(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }
}
