package com.telvorix.solitairesdk.activities;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Shows one page per built-in image, plus one extra page in front when a custom bitmap exists.
 */
public abstract class AppearancePagerAdapter extends PagerAdapter {
    private final int[] imageArray;
    private final int[] imageLookupArray;
    private final LayoutInflater inflater;
    private final int ivResource;
    private final int defaultImage;
    private final Bitmap customBitmap;
    /**
     * Read each time a page is instantiated, so a change only reaches pages created afterwards.
     */
    private int padding = 1;

    /**
     * Creates a new pager adapter.
     *
     * @param context             the Context in which this pager occurs.
     * @param imageArray          the array of assets referenced by int id
     * @param imageLookupArray    the array the contains a lafel for each item in the array.
     *                            this array must be the same size as imageArray
     * @param defaultImagePosition the position of the image to select by default (does not include custom image)
     * @param ivResource          used to inflate the image view to add to this pager
     */

    public AppearancePagerAdapter(Context context,
                                  int[] imageArray,
                                  int[] imageLookupArray,
                                  int defaultImagePosition,
                                  int ivResource) {
        if (imageArray.length != imageLookupArray.length) {
            throw new UnsupportedOperationException("ImageArray and ImageLookupArray must be the same size. "
                    + imageArray.length + " != " + imageLookupArray.length);
        }
        this.inflater = LayoutInflater.from(context);
        // This calls the subclass override during super construction, so overrides must not depend
        // on their own fields. Null means there is no custom page.
        customBitmap = getCustomBitmap(context);
        this.imageArray = imageArray;
        this.imageLookupArray = imageLookupArray;
        // Shifts the default by one for the custom page. For example, 2 becomes page 3, and -1
        // becomes page 0, the custom page.
        this.defaultImage = hasCustom() ? defaultImagePosition + 1 : defaultImagePosition;
        this.ivResource = ivResource;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent because the view is added to the container explicitly below.
        final ImageView imageView = (ImageView) inflater.inflate(ivResource, null);
        imageView.setPadding(padding, padding, padding, padding);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // With a custom page, page 3 reads lookup index 2. Page 0 shows the bitmap instead.
        int pos = position;
        if (customBitmap != null) {
            pos = pos - 1;
        }
        if (position == 0 && customBitmap != null) {
            imageView.setImageBitmap(customBitmap);
        } else {
            // The lookup table maps a page index to an index into imageArray.
            Integer backgroundRes = imageArray[imageLookupArray[pos]];
            imageView.setImageResource(backgroundRes);
        }
        container.addView(imageView);
        // The tag is the unshifted page position. The page-selected listener finds the view by
        // this tag.
        imageView.setTag(position);
        if (defaultImage == position) {
            imageView.setBackgroundResource(BackgroundChooser.FRAME);
        }
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        // The custom image takes an extra page in front of the built-in images
        return hasCustom() ? imageArray.length + 1 : imageArray.length;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    protected abstract Bitmap getCustomBitmap(Context context);

    public boolean hasCustom() {
        return customBitmap != null;
    }
}
