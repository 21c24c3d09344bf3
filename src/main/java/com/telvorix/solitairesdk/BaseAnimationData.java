/*
 * Holds tuning values for a bitmap animation as pairs of a minimum plus a random spread, for
 * bitmap size, bitmap count, duration, hue, saturation and value, along with a drawable value and
 * a colored percent. Setters return this so a configuration can be chained. Each interface getter
 * returns a stored field, except getNumberOfBitmaps, which draws a fresh count. getmHSVAColor
 * returns null until one of the two initialize methods runs, and each of those reads the hue,
 * saturation and value fields only at the moment it is called.
 */
package com.telvorix.solitairesdk;

import com.telvorix.solitairesdk.basegame.SolitaireLayout;

import java.util.Random;

@SuppressWarnings("UnusedDeclaration")
public class BaseAnimationData implements AnimationData {

    /**
     * Stays null until initializemHSVAColor or initializemRandomHSVAColor runs; whichever ran last
     * decides which color object is kept.
     */
    private HSVAColor mHSVAColor;

    /**
     * Drawable value passed on when the cascade animation makes its bitmaps.
     */
    private int mDrawable;

    /**
     * Each pair is a floor plus an exclusive random spread added to it; for size, a minimum of 40
     * and a random of 20 give 40 to 59 before any scaling.
     */
    private int mMinimumBitmapSize;
    private int mRandomBitmapSize;

    /**
     * Floor of the bitmap count; getNumberOfBitmaps adds a random amount below
     * mRandomNumberOfBitmaps.
     */
    private int mMinMinimumNumberOfBitmaps;
    private int mRandomNumberOfBitmaps;

    private int mMinimumAnimationDuration;
    private int mRandomAnimationDuration;

    private int mPercentOfBitmapsColored;

    /**
     * Base hue, saturation and value of the color, with their random spreads; hue is an int but is
     * widened into the float arrays built below.
     */
    private int mMinimumBitmapHue;
    private int mRandomBitmapHue;
    private float mMinimumBitmapSaturation;
    private float mRandomBitmapSaturation;
    private float mMinimumBitmapValue;
    private float mRandomBitmapValue;

    private SolitaireLayout mSolitaireLayout;

    @Override
    public int getMinimumBitmapSize() {
        return mMinimumBitmapSize;
    }

    @Override
    public int getMinimumNumberOfBitmaps() {
        return mMinMinimumNumberOfBitmaps;
    }

    @Override
    public int getNumberOfBitmaps() {
        // Seeds a new Random from the clock on every call, so the count can change between calls.
        // nextInt throws IllegalArgumentException unless mRandomNumberOfBitmaps is above zero. A
        // minimum of 5 and a random of 10 give a result from 5 to 14.
        return new Random(System.currentTimeMillis()).nextInt(getRandomNumberOfBitmaps()) + getMinimumNumberOfBitmaps();
    }

    @Override
    public int getRandomBitmapSize() {
        return mRandomBitmapSize;
    }

    @Override
    public int getRandomNumberOfBitmaps() {
        return mRandomNumberOfBitmaps;
    }

    @Override
    public int getmDrawable() {
        return mDrawable;
    }

    @Override
    public HSVAColor getmHSVAColor() {
        return mHSVAColor;
    }

    @Override
    public int getmMinimumAnimationDuration() {
        return mMinimumAnimationDuration;
    }

    @Override
    public int getmMinimumBitmapHue() {
        return mMinimumBitmapHue;
    }

    @Override
    public float getmMinimumBitmapSaturation() {
        return mMinimumBitmapSaturation;
    }

    @Override
    public float getmMinimumBitmapValue() {
        return mMinimumBitmapValue;
    }

    @Override
    public int getmPercentOfBitmapsColored() {
        return mPercentOfBitmapsColored;
    }

    @Override
    public int getmRandomAnimationDuration() {
        return mRandomAnimationDuration;
    }

    @Override
    public int getmRandomBitmapHue() {
        return mRandomBitmapHue;
    }

    @Override
    public float getmRandomBitmapSaturation() {
        return mRandomBitmapSaturation;
    }

    @Override
    public float getmRandomBitmapValue() {
        return mRandomBitmapValue;
    }

    public BaseAnimationData setmSolitaireLayout(SolitaireLayout pSolitaireLayout) {
        mSolitaireLayout = pSolitaireLayout;
        return this;
    }

    /**
     * Each setter below assigns one field and returns this so the calls can be chained.
     */
    public BaseAnimationData setmDrawable(int pDrawable) {
        mDrawable = pDrawable;
        return this;
    }

    public BaseAnimationData setmMinimumBitmapSize(int pMinimumBitmapSize) {
        mMinimumBitmapSize = pMinimumBitmapSize;
        return this;
    }

    public BaseAnimationData setmRandomBitmapSize(int pRandomBitmapSize) {
        mRandomBitmapSize = pRandomBitmapSize;
        return this;
    }

    /**
     * Sets the value that getMinimumNumberOfBitmaps returns, despite the different name.
     */
    public BaseAnimationData setmMinMinimumNumberOfBitmaps(int pNumberOfBitmaps) {
        mMinMinimumNumberOfBitmaps = pNumberOfBitmaps;
        return this;
    }

    public BaseAnimationData setmRandomNumberOfBitmaps(int pNumberOfBitmaps) {
        mRandomNumberOfBitmaps = pNumberOfBitmaps;
        return this;
    }

    public BaseAnimationData setmMinimumAnimationDuration(int pMinimumAnimationDuration) {
        mMinimumAnimationDuration = pMinimumAnimationDuration;
        return this;
    }

    public BaseAnimationData setmRandomAnimationDuration(int pRandomAnimationDuration) {
        mRandomAnimationDuration = pRandomAnimationDuration;
        return this;
    }

    public BaseAnimationData setmPercentOfBitmapsColored(int pPercentOfBitmapsColored) {
        mPercentOfBitmapsColored = pPercentOfBitmapsColored;
        return this;
    }

    public BaseAnimationData setmMinimumBitmapHue(int pMinimumBitmapHue) {
        mMinimumBitmapHue = pMinimumBitmapHue;
        return this;
    }

    public BaseAnimationData setmMinimumBitmapSaturation(float pMinimumBitmapSaturation) {
        mMinimumBitmapSaturation = pMinimumBitmapSaturation;
        return this;
    }

    public BaseAnimationData setmMinimumBitmapValue(float pMinimumBitmapValue) {
        mMinimumBitmapValue = pMinimumBitmapValue;
        return this;
    }

    public BaseAnimationData setmRandomBitmapHue(int pRandomBitmapHue) {
        mRandomBitmapHue = pRandomBitmapHue;
        return this;
    }

    public BaseAnimationData setmRandomBitmapSaturation(float pRandomBitmapSaturation) {
        mRandomBitmapSaturation = pRandomBitmapSaturation;
        return this;
    }

    public BaseAnimationData setmRandomBitmapValue(float pRandomBitmapValue) {
        mRandomBitmapValue = pRandomBitmapValue;
        return this;
    }

    /**
     * Builds a fixed color from the three minimum factors as they are now; setting those fields
     * later leaves the built color unchanged, because the array is filled from copies of them.
     */
    public BaseAnimationData initializemHSVAColor() {
        float[] hsvaFactors = {getmMinimumBitmapHue(), getmMinimumBitmapSaturation(),
                getmMinimumBitmapValue()};
        HSVAColorBuilder hsvaColorBuilder = new HSVAColorBuilder(hsvaFactors);
        mHSVAColor = new HSVAColor(hsvaColorBuilder);
        return this;
    }

    /**
     * Uses the same base factors, plus a variance array taken from the three random fields, so the
     * stored color is a RandomHSVAColor and not a plain HSVAColor.
     */
    public BaseAnimationData initializemRandomHSVAColor() {
        float[] hsvaFactors = {getmMinimumBitmapHue(), getmMinimumBitmapSaturation(),
                getmMinimumBitmapValue()};
        float[] hsvVarianceFactors = {getmRandomBitmapHue(), getmRandomBitmapSaturation(),
                getmRandomBitmapValue()};
        RandomHSVAColorBuilder builder = new RandomHSVAColorBuilder(hsvaFactors)
                .buildmHSVVariance(hsvVarianceFactors);
        mHSVAColor = new RandomHSVAColor(builder);
        return this;
    }
}
