package com.telvorix.solitairesdk.activities.fragments;

import android.graphics.Bitmap;

/**
 * Interface used to notify when a bitmap is loaded.
 */
interface BitmapLoadedCallback {
    /**
     * Run after the bitmap is loaded.
     * @param bitmap the loaded bitmap.
     */
    void onBitmapLoaded(Bitmap bitmap);
}
