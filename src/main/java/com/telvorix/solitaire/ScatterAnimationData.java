/*
 * Holds twelve integer settings for a scatter animation: minimum and random amounts for duration,
 * size, leftward, rightward and vertical movement, plus high and low bitmap alpha. Each field has
 * a getter and a build method. The build methods set the field on this same instance and return it
 * so calls can be chained, and any field never built reads as 0.
 */
package com.telvorix.solitaire;

import com.telvorix.solitairesdk.BaseAnimationData;

public class ScatterAnimationData extends BaseAnimationData {

    /**
     * The getters return the stored values unchanged; nothing checks ranges or how a minimum
     * relates to its matching random amount.
     */
    public int getmHighBitmapAlpha() {
        return mHighBitmapAlpha;
    }

    public int getmLowBitmapAlpha() {
        return mLowBitmapAlpha;
    }

    public int getmMinimumDurationChange() {
        return mMinimumDurationChange;
    }

    public int getmMinimumLeftwardMovement() {
        return mMinimumLeftwardMovement;
    }

    public int getmMinimumRightwardMovement() {
        return mMinimumRightwardMovement;
    }

    public int getmMinimumSizeChange() {
        return mMinimumSizeChange;
    }

    public int getmMinimumVerticalMovement() {
        return mMinimumVerticalMovement;
    }

    public int getmRandomDurationChange() {
        return mRandomDurationChange;
    }

    public int getmRandomLeftwardMovement() {
        return mRandomLeftwardMovement;
    }

    public int getmRandomRightwardMovement() {
        return mRandomRightwardMovement;
    }

    public int getmRandomSizeChange() {
        return mRandomSizeChange;
    }

    public int getmRandomVerticalMovement() {
        return mRandomVerticalMovement;
    }

    /**
     * All start at 0 and change only through the build methods below.
     */
    private int mHighBitmapAlpha;
    private int mLowBitmapAlpha;
    private int mMinimumDurationChange;
    private int mMinimumLeftwardMovement;
    private int mMinimumRightwardMovement;
    private int mMinimumSizeChange;
    private int mMinimumVerticalMovement;
    private int mRandomDurationChange;
    private int mRandomLeftwardMovement;
    private int mRandomRightwardMovement;
    private int mRandomSizeChange;
    private int mRandomVerticalMovement;

    /**
     * Each build method overwrites one field and returns this, so
     * buildmMinimumSizeChange(4).buildmRandomSizeChange(2) leaves both values on one object;
     * calling the same one twice keeps the last value.
     */
    public ScatterAnimationData buildmHighBitmapAlpha(int n) {
        this.mHighBitmapAlpha = n;
        return this;
    }

    public ScatterAnimationData buildmLowBitmapAlpha(int n) {
        this.mLowBitmapAlpha = n;
        return this;
    }

    public ScatterAnimationData buildmMinimumDurationChange(int n) {
        this.mMinimumDurationChange = n;
        return this;
    }

    public ScatterAnimationData buildmMinimumLeftwardMovement(int n) {
        this.mMinimumLeftwardMovement = n;
        return this;
    }

    public ScatterAnimationData buildmMinimumRightwardMovement(int n) {
        this.mMinimumRightwardMovement = n;
        return this;
    }

    public ScatterAnimationData buildmMinimumSizeChange(int n) {
        this.mMinimumSizeChange = n;
        return this;
    }

    public ScatterAnimationData buildmMinimumVerticalMovement(int n) {
        this.mMinimumVerticalMovement = n;
        return this;
    }

    public ScatterAnimationData buildmRandomDurationChange(int n) {
        this.mRandomDurationChange = n;
        return this;
    }

    public ScatterAnimationData buildmRandomLeftwardMovement(int n) {
        this.mRandomLeftwardMovement = n;
        return this;
    }

    public ScatterAnimationData buildmRandomRightwardMovement(int n) {
        this.mRandomRightwardMovement = n;
        return this;
    }

    public ScatterAnimationData buildmRandomSizeChange(int n) {
        this.mRandomSizeChange = n;
        return this;
    }

    public ScatterAnimationData buildmRandomVerticalMovement(int n) {
        this.mRandomVerticalMovement = n;
        return this;
    }

}
