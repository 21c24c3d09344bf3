package com.telvorix.solitairesdk.activities;

import android.content.Context;
import android.graphics.Bitmap;

import com.telvorix.solitairesdk.utils.Utils;

public class CardAppearancePagerAdapter extends AppearancePagerAdapter {
    /**
     * Creates a new pager adapter.
     *
     * @param context              the Context in which this pager occurs.
     * @param imageArray           the array of assets referenced by int id
     * @param imageLookupArray     the array the contains a lafel for each item in the array.
     *                             this array must be the same size as imageArray
     * @param defaultImagePosition the position of the image to select by default (does not include custom image)
     * @param ivResource           used to inflate the image view to add to this pager
     */
    public CardAppearancePagerAdapter(Context context, int[] imageArray, int[] imageLookupArray, int defaultImagePosition, int ivResource) {
        super(context, imageArray, imageLookupArray, defaultImagePosition, ivResource);
    }

    @Override
    protected Bitmap getCustomBitmap(Context context) {
        return Utils.readBitmapFromFile(context, "cardBack");
    }

}
