/*
 * Callback for a bitmap load: it gets either the loaded Bitmap or a failure notice.
 */
package com.telvorix.solitairesdk.views;

import android.graphics.Bitmap;

public interface ImageLoaderCallback {
    void bitmapLoaded(Bitmap bitmap);

    void bitmapFailed();
}
