/*
 * Holds seven integer animation parameters on top of BaseAnimationData: spin, plus
 * WidthMin/WidthRand, HeightMin/HeightRand and MinimumCycles/RandomCycles. Each build method sets
 * one field on the same instance and returns that instance, so settings chain in one expression
 * such as new WindAnimationData().buildWidthMin(10).buildSpin(3). Fields never set stay 0. The
 * getters read the values back, and nothing here checks ranges or relations between paired values.
 */
package com.telvorix.solitairesdk;

@SuppressWarnings("unused")
public class WindAnimationData extends BaseAnimationData {
    private int mWidthMin;
    private int mWidthRand;
    private int mSpin;
    private int mHeightMin;
    private int mHeightRand;
    private int mMinimumCycles;
    private int mRandomCycles;

    public WindAnimationData buildHeightMin(int heightMin) {
        mHeightMin = heightMin;
        return this;
    }


    public WindAnimationData buildHeightRand(int heightRand) {
        mHeightRand = heightRand;
        return this;
    }


    public WindAnimationData buildMinimumCycles(int minimumCycles) {
        mMinimumCycles = minimumCycles;
        return this;
    }


    public WindAnimationData buildRandomCycles(int randomCycles) {
        mRandomCycles = randomCycles;
        return this;
    }


    public WindAnimationData buildSpin(int spin) {
        mSpin = spin;
        return this;
    }

    public WindAnimationData buildWidthMin(int widthMin) {
        mWidthMin = widthMin;
        return this;
    }

    public WindAnimationData buildWidthRand(int widthRand) {
        mWidthRand = widthRand;
        return this;
    }

    public int getHeightMin() {
        return mHeightMin;
    }

    public int getHeightRand() {
        return mHeightRand;
    }

    public int getMinimumCycles() {
        return mMinimumCycles;
    }

    public int getRandomCycles() {
        return mRandomCycles;
    }

    public int getSpin() {
        return mSpin;
    }

    public int getWidthMin() {
        return mWidthMin;
    }

    public int getWidthRand() {
        return mWidthRand;
    }

}
