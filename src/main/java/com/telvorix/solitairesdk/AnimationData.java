/*
 * Read-only parameters for a bitmap animation: the drawable, how many bitmaps and how large, color
 * settings, the percent colored and the duration, several given as a minimum and a random part.
 */
package com.telvorix.solitairesdk;

public interface AnimationData {

	int getMinimumBitmapSize();

	int getNumberOfBitmaps();

	int getRandomBitmapSize();

	int getmDrawable();

	HSVAColor getmHSVAColor();

	int getmMinimumAnimationDuration();

	int getmMinimumBitmapHue();

	float getmMinimumBitmapSaturation();

	float getmMinimumBitmapValue();

	int getmPercentOfBitmapsColored();

	int getmRandomAnimationDuration();

	int getmRandomBitmapHue();

	float getmRandomBitmapSaturation();

	float getmRandomBitmapValue();

	int getRandomNumberOfBitmaps();

	int getMinimumNumberOfBitmaps();

}
