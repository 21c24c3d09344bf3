package com.telvorix.solitairesdk;

import android.graphics.Color;

import androidx.annotation.Size;

@SuppressWarnings("WeakerAccess")
public class HSVAColorBuilder {
    private final float[] mHSVArray;
    private final int mColor;
    /**
     * Fully opaque by default. This is kept apart from mColor, which neither constructor nor
     * buildmAlpha adjusts to match.
     */
    private int mAlpha = 0xFF;

    /**
     * Default constructor. Gets an integer color value and converts it to an array of float hsv values.
     *
     * @param color color
     */
    public HSVAColorBuilder(int color) {
        mHSVArray = new float[3];
        mColor = color;
        // colorToHSV ignores the alpha byte, while mColor keeps the int as passed.
        Color.colorToHSV(color, mHSVArray);
    }

    /**
     * Constructor, takes an hsv array; copies it and converts it to an int color value.
     *
     */
    public HSVAColorBuilder(@Size(3) final float[] hsvArray) {
        //This is an important built-in safety. Without it, creating two different colored buttons could actually
        //SHARE THE SAME ARRAY! Also any changes made to the array passed could change the mHSVArray here.
        mHSVArray = hsvArray.clone();
        // HSVToColor yields a fully opaque color, whatever mAlpha is later set to.
        mColor = Color.HSVToColor(hsvArray);


    }

    //Sets the alpha value.
    public HSVAColorBuilder buildmAlpha(int alpha) {
        this.mAlpha = alpha;
        return this;
    }

    public int getmAlpha() {
        return mAlpha;
    }

    public int getmColor() {
        return mColor;
    }

    public float[] getmHSVArray() {
        return mHSVArray;
    }
}
