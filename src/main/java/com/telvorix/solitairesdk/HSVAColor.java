package com.telvorix.solitairesdk;

/**
 * A color held both as an HSV float array and as a color int, together with an alpha value.
 */
@SuppressWarnings("WeakerAccess")
public class HSVAColor {

    //Float arrays assume an HSV color.
    private final float[] mHSVArray;
    //Alpha value of HSVA color.
    private final int mAlpha;
    //The color as a color int.
    private final int mColor;

    /**
     * Takes the HSV array, alpha and color int from the builder.
     *
     * @param hsvaColorBuilder
     * @see HSVAColorBuilder
     */
    public HSVAColor(HSVAColorBuilder hsvaColorBuilder) {
        // The array is stored, not copied. It is the builder's own array and getmHSVArray hands it
        // out, so writing into it changes the hue, saturation and value read here but never
        // mColor.
        this.mHSVArray = hsvaColorBuilder.getmHSVArray();
        this.mAlpha = hsvaColorBuilder.getmAlpha();
        this.mColor = hsvaColorBuilder.getmColor();
    }

    public float accessDynamicHue() {
        return accessHue();
    }

    public float accessDynamicSaturation() {
        return accessSaturation();
    }

    public float accessDynamicValue() {
        return accessValue();
    }

    /**
     * Index 0 is hue in degrees from 0 to 360. Indexes 1 and 2 are saturation and value, each from
     * 0 to 1, as in Android's Color HSV arrays.
     */
    public float accessHue() {
        return mHSVArray[0];
    }

    public float accessSaturation() {
        return mHSVArray[1];
    }

    public float accessValue() {
        return mHSVArray[2];
    }

    public int getDynamicAlpha() {
        return getmAlpha();
    }

    public int getDynamicColor() {
        return getmColor();
    }

    public float[] getDynamicHSVArray() {
        return getmHSVArray();
    }

    public int getmAlpha() {
        return mAlpha;
    }

    public int getmColor() {
        return mColor;
    }

    /**
     * @return mHSVArray.
     */
    public float[] getmHSVArray() {
        return mHSVArray;
    }

}
