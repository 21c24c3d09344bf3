/*
 * Static helpers for effect animations: a random tilt angle, placing an object and registering it
 * with the controller, growing a pile rect into a start area, and building Destinations. The
 * setupDestinationUtility variants turn a point and half-size into a rect, each with a different
 * anchor or rounding.
 */
package com.telvorix.solitairesdk;

import android.graphics.Rect;

import java.util.Random;

/**
 * Utilities for animating the fun stuff
 */

public class SolitaireAnimationUtilities
{
    public static int generateDestinationAngleUtility(int percentActivation, int maxAngle, Random random)
    {
        int angle = 0;
        // Fires in about percentActivation of 100 calls; maxAngle must be non-negative, and e.g.
        // 15 gives nextInt(31) - 15, a value from -15 to 15 that can still be 0.
        if (random.nextInt(100) < percentActivation)
        {
            angle = random.nextInt(maxAngle * 2 + 1) - maxAngle;
        }

        return angle;
    }

    public static BitmapObject placeColoredBitmapObjectUtility(BitmapObject coloredObject, int startX, int startY, int halfWidth, int halfHeight, Controller controller)
    {
        coloredObject.place(startX - halfWidth, startY - halfHeight, startX + halfWidth, startY + halfHeight);
        controller.addObject(coloredObject);
        return coloredObject;
    }

    public static Destination setupDestinationUtility(Rect targetRect, int duration, int range, Random random, GameObjectTransformer easingFunction)
    {
        Destination destination = Destination.obtain(targetRect);
        // range must be positive for nextInt; the end time falls between duration and duration +
        // range - 1.
        destination.setEndTime(duration + random.nextInt(range));
        destination.setGameObjectTransformer(easingFunction);
        return destination;
    }

    public static Destination setupDestinationUtility0(int x, int y, int halfWidth, int halfHeight)
    {
        // Centred on the point, e.g. x 100 and halfWidth 10 give left 90 and right 110.
        return Destination.obtain(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
    }

    public static Destination setupDestinationUtility1(int x, int y, int halfWidth, int halfHeight)
    {
        // Anchored with x, y as the top-left corner and a full width of 2 * halfWidth.
        return Destination.obtain(x, y, x + halfWidth * 2, y + halfHeight * 2);
    }

    public static Destination setupDestinationUtility2(int x, int y, int halfWidth, int halfHeight)
    {
        // The .5 is added to an int and then truncated, so a non-negative result is unchanged,
        // while a negative one moves toward zero, e.g. -3 becomes -2.
        return Destination.obtain((int) (x - halfWidth + .5f), (int) (y - halfHeight + .5f), x + halfWidth, y + halfHeight);
    }

    public static Destination setupDestinationUtility3(int x, int y, int halfWidth, int halfHeight)
    {
        // Left and top sit one pixel inside the centred rect, e.g. x 100 and halfWidth 10 give 91
        // to 110.
        return Destination.obtain(x - halfWidth + 1, y - halfHeight + 1, x + halfWidth, y + halfHeight);
    }

    public static void setupStartingLocationUtility(GameObject ball, Rect pileRect, int ballWidth, int ballHeight)
    {
        Rect startRect = new Rect(pileRect);
        // Negative insets grow every side, e.g. a 100-wide pile and a 20-wide ball give a 140-wide
        // start rect.
        startRect.inset(-ballWidth, -ballHeight);
        ball.place(startRect);
    }
}
