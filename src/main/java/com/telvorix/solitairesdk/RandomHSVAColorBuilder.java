package com.telvorix.solitairesdk;

import androidx.annotation.Size;

/**
 * Builds objects of class RandomHSVAColor
 */
public class RandomHSVAColorBuilder extends HSVAColorBuilder
{
    /**
     * Contains 3 float values that define the range of some randomness in each of the 3
     * HSV values
     */
    private float[] mHSVVarianceArray = {0f, 0f, 0f};
    /**
     * Must be 0 or more, since RandomHSVAColor passes it plus one to Random.nextInt.
     */
    private int mAlphaVariance = 0; // Defines the range of some randomness that can be added to the mAlpha value

    // Constructors
    public RandomHSVAColorBuilder(int color)
    {
        super(color);
    }

    public RandomHSVAColorBuilder(@Size(3) float[] hsvArray)
    {
        super(hsvArray);
    }

    /**
     * Sets the hue variance, not the base hue; the base comes from the constructor.
     */
    public RandomHSVAColorBuilder buildHue(float hue)
    {
        // Writes into the array in place, so colors already built from this builder see the change
        // too.
        mHSVVarianceArray[0] =  hue;
        return this;
    }

    public RandomHSVAColorBuilder buildSaturation(float saturation)
    {
        mHSVVarianceArray[1] =  saturation;
        return this;
    }

    public RandomHSVAColorBuilder buildValue(float value)
    {
        mHSVVarianceArray[2] =  value;
        return this;
    }

    public RandomHSVAColorBuilder buildmAlphaVariance(int alphaVariance)
    {
        this.mAlphaVariance = alphaVariance;
        return this;
    }

    public RandomHSVAColorBuilder buildmHSVVariance(float[] variance)
    {
        // Cloned so later edits to the caller's array do not reach this builder.
        this.mHSVVarianceArray = variance.clone();
        return this;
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
