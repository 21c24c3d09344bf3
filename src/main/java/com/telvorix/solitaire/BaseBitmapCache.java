/*
 * Stores bitmaps in a fixed-size array indexed directly by id, so every id must lie in
 * 0..maxSize-1 or the array access throws. A placeholder and a later loaded bitmap share the same
 * slot, and only onBitmapLoaded notifies the registered listener.
 */
package com.telvorix.solitaire;

import android.graphics.Bitmap;

public class BaseBitmapCache implements BitmapCache {

    private final Bitmap[] mBitmaps;

    /**
     * Starts as a no-op so that onBitmapLoaded can run it safely before any listener is
     * registered.
     */
    private Runnable mCacheUpdateListener = () -> {
        // Do nothing by default
    };


    public BaseBitmapCache(int maxSize) {
        mBitmaps = new Bitmap[maxSize];
    }

    @Override
    public void clearBitmaps() {
        clearBitmaps(0, mBitmaps.length - 1);
    }

    @Override
    public Bitmap getBitmap(int id) {
        return mBitmaps[id];
    }

    @Override
    public void onBitmapLoaded(int id, Bitmap bitmap) {
        mBitmaps[id] = bitmap;
        mCacheUpdateListener.run();
    }

    @Override
    public void registerCacheUpdateListener(Runnable cacheUpdateListener) {
        mCacheUpdateListener = cacheUpdateListener;
    }

    @Override
    public void setPlaceHolder(int id, Bitmap bitmap) {
        mBitmaps[id] = bitmap;
    }

    @Override
    public void clearBitmaps(int min, int max) {
        // Both bounds are inclusive: with maxSize 52, the no-argument clear nulls slots 0 through
        // 51.
        for (int i = min; i <= max; i++) {
            mBitmaps[i] = null;
        }
    }
}
