package com.telvorix.solitairesdk.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BackgroundAppearancePagerAdapter extends AppearancePagerAdapter {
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
    public BackgroundAppearancePagerAdapter(Context context, int[] imageArray, int[] imageLookupArray, int defaultImagePosition, int ivResource) {
        super(context, imageArray, imageLookupArray, defaultImagePosition, ivResource);
    }

    @Override
    protected Bitmap getCustomBitmap(Context context) {
        // Small bitmap: inSampleSize 16 divides each side by 16, so a 1600x1200 file decodes to
        // 100x75.
        String filePath = GameSettings.getBackgroundFilePath(context);
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        //use small bitmap to save memory
        opts.inSampleSize = 16;
        // A file that cannot be decoded gives null, and then the pager has no custom page.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
        return bitmap;

    }
}
