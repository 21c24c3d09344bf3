/*
 * Contract for an id-indexed bitmap store: loaders fill it, a listener hears of loads, and ranges
 * can be cleared.
 */
package com.telvorix.solitaire;

import android.graphics.Bitmap;

public interface BitmapCache {

    void clearBitmaps();

    Bitmap getBitmap(int cardId);

    void onBitmapLoaded(int id, Bitmap bitmap);

    void registerCacheUpdateListener(Runnable cacheUpdateListener);

    void setPlaceHolder(int id, Bitmap bitmap);

    void clearBitmaps(int min, int max);
}
