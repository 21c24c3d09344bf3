/*
 * Gives a screen's scale against a 1920 by 1080 base, turned to match the screen's orientation.
 */
package com.telvorix.fireworks;

public class Utility
{
    private static final float BASE_SCREENWIDTH_LAND = 1920f;
    private static final float BASE_SCREENHEIGHT_LAND = 1080f;

    private Utility() {}

    public static float getSizeRatio(float width, float height)
    {
        float ratio = 0F;
        if(width > height)
        {
            // Example: 1280x720 gives min(0.667, 0.667) = 0.667; a square screen takes the
            // portrait branch below.
            ratio = Math.min(width/BASE_SCREENWIDTH_LAND, height/BASE_SCREENHEIGHT_LAND);
        }
        else
            ratio = Math.min(width/BASE_SCREENHEIGHT_LAND, height/BASE_SCREENWIDTH_LAND);
        return ratio;
    }
}
