/*
 * Builds tinted paints and bitmaps, and appends smooth curves to a Path. A color becomes a
 * LightingColorFilter multiplier plus an alpha on a Paint, which is paired with a bitmap from the
 * shared SolitaireBitmapManager. polycurveUtility joins cubic segments built from pairs of control
 * points.
 */
package com.telvorix.solitairesdk;

import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.telvorix.solitaire.Constants;
import com.telvorix.solitaire.SolitaireBitmapManager;

import java.util.Random;

public class GraphicsUtilities {
    public static Paint makeColorFilterPaintUtility(HSVAColor color) {
        Paint paint = new Paint();
        // The filter multiplies each RGB channel by the matching channel of the color and adds
        // nothing, which tints the bitmap.
        LightingColorFilter lcf = new LightingColorFilter(color.getDynamicColor(), 0);
        paint.setAlpha(color.getDynamicAlpha());
        paint.setColorFilter(lcf);
        return paint;
    }

    public static BitmapObject makeColoredBitmapUtility(HSVAColor color, int resourceId) {
        Paint paint = makeColorFilterPaintUtility(color);
        return new BitmapObject(SolitaireBitmapManager.getSolitaireBitmapManager().get(resourceId), paint);
    }

    public static BitmapObject makeVariableColoredBitmapUtility(HSVAColor color1,
                                                               HSVAColor color2, Random random, int resourceId,
                                                               int color1Frequency) {
        // nextInt(100) gives a value from 0 to 99, so color1Frequency acts as a percentage: 30
        // picks color1 for values 0 to 29, 0 or less never picks it, and 100 or more always does.
        if( random.nextInt(100) < color1Frequency) {
            return makeColoredBitmapUtility(color1, resourceId);
        } else {
            return makeColoredBitmapUtility(color2, resourceId);
        }
    }

    public static Path polycurveUtility(float[] controlX, float controlY[], Path path) {
        final int length = controlX.length;
        if(controlY.length != length) {
            if(Constants.LOGGING) {
                throw new UnsupportedOperationException("Every \"x\" coordinate needs EXACTLY ONE " +
                        "\"y\" coordinate!");
            } else {
                // With LOGGING off, invalid input appends a line to (1,1) and returns instead of
                // throwing.
                path.lineTo(1,1);
                return path;
            }

        }

        if(length < 2) {
            if(Constants.LOGGING)
                throw new UnsupportedOperationException("A polycurve needs at minimum TWO control points!");
            else {
                path.lineTo(1,1);
                return path;
            }
        }

        if(length % 2 != 0) {
            if(Constants.LOGGING)
                throw new UnsupportedOperationException("A polycurve needs an even number of control points!");
            else {
                path.lineTo(1,1);
                return path;
            }
        }

        if(length == 2) {
            path.cubicTo(controlX[0], controlY[0], controlX[1],
                    controlY[1], 1, 1);
            return path;
        }


        // Each pair of control points makes one cubic segment that starts at the path's current
        // point. Inner segments end midway between this pair's second point and the next pair's
        // first, which keeps the joins smooth, and the last segment ends at (1,1). Example with
        // four points: the first segment ends at the midpoint of points 1 and 2, and the second
        // ends at (1,1).
        for(int ii = 0; ii < length; ii += 2) {

            final int interval = length - ii;
            if(interval == 2) {
                path.cubicTo(controlX[ii],controlY[ii], controlX[ii+1],
                        controlY[ii+1],1 ,1);
            } else {
                final float controlX2 = 0.5f * (controlX[ii + 1] + controlX[ii + 2]);
                final float controlY2 = 0.5f * (controlY[ii + 1] + controlY[ii + 2]);
                path.cubicTo(controlX[ii],controlY[ii],controlX[ii+1],
                        controlY[ii+1],controlX2 ,controlY2);
            }


        }
        return path;
    }
}
