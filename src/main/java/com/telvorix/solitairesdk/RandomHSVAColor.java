package com.telvorix.solitairesdk;

import android.graphics.Color;

import java.util.Random;

/**
 * A subclass of HSVAColor that provides dynamic accessors which return color property values that contain
 * random variance.
 */
public class RandomHSVAColor extends HSVAColor
{
    private final float[] mHSVVarianceArray;
    private final int mAlphaVariance;
    /**
     * Seeded from the clock, so two instances created in the same millisecond produce identical
     * random sequences.
     */
    private final Random mRandom = new Random(System.currentTimeMillis());

    public RandomHSVAColor (RandomHSVAColorBuilder builder)
    {
        super(builder);
        // This array is the builder's own field, not a copy, so later
        // buildHue/buildSaturation/buildValue calls on that builder change this color's variance.
        mHSVVarianceArray = builder.getmHSVVarianceArray();
        mAlphaVariance = builder.getmAlphaVariance();
    }

    // Methods for creating static color
    public HSVAColor getNewHSVAColor()
    {
        // Freezes one random draw into a plain HSVAColor, so the returned color no longer varies
        // per call.
        HSVAColorBuilder result = new HSVAColorBuilder(getDynamicHSVArray()).buildmAlpha(getDynamicAlpha());

        return new HSVAColor(result);
    }

    /**
     * Returns a color value that not only applies random variance defined in the builder, but rotates the hue
     * 0-360 so that as the hue value reaches the 360 limit it cycles back to zero and continues to increase.
     */
    @Override
    public int getDynamicColor()
    {
        return Color.HSVToColor(getDynamicAlpha(), getDynamicHSVArray());
    }

    /**
     * Returns an array of hue, saturation, and value
     */
    @Override
    public float[] getDynamicHSVArray()
    {
        // Each component draws its own random value, so every call can return a different color.
        float[] returnArray = {accessDynamicHue(), accessDynamicSaturation(), accessDynamicValue()};
        return returnArray;
    }

    /**
     * Returns a random value between the specified hue and the hue plus the variance.
     */
    @Override
    public float accessDynamicHue()
    {
        float dynamicHue = this.getmHSVArray()[0];

        // Result lies in [hue, hue + variance) wrapped at 360, e.g. hue 350, variance 20, draw
        // 0.75 gives 365 % 360 = 5.
        return (dynamicHue + (mRandom.nextFloat() * mHSVVarianceArray[0])) % 360;
    }

    @Override
    public float accessDynamicSaturation()
    {
        float dynamicSaturation = this.getmHSVArray()[1];

        // Not wrapped or clamped here; the result lies in [saturation, saturation + variance).
        return dynamicSaturation + ((mRandom.nextFloat() * mHSVVarianceArray[1]));
    }

    @Override
    public float accessDynamicValue()
    {
        float dynamicValue = this.getmHSVArray()[2];

        return dynamicValue + (mRandom.nextFloat() * mHSVVarianceArray[2]);
    }

    public float accessHueVariance()
    {
        float hueVariance = mHSVVarianceArray[0];

        return hueVariance;
    }

    public float accessSaturationVariance()
    {
        float saturationVariance = mHSVVarianceArray[1];

        return saturationVariance;
    }

    public float accessValueVariance()
    {
        float valueVariance = mHSVVarianceArray[2];

        return valueVariance;
    }

    /**
     * Returns a random integer between mAlpha and mAlpha plus mAlphaVariance
     */
    @Override
    public int getDynamicAlpha()
    {
        int thisAlpha = getmAlpha();
        // nextInt(variance + 1) gives 0..variance inclusive, e.g. alpha 200, variance 55 gives
        // 200..255; a negative variance makes the bound zero or less and nextInt throws.
        return thisAlpha + mRandom.nextInt(mAlphaVariance+1);
    }

    public int getmAlphaVariance()
    {
        return mAlphaVariance;
    }

    public float[] getmHSVVarianceArray()
    {
        return mHSVVarianceArray;
    }
}
