package com.telvorix.solitaire;

import android.graphics.Bitmap;

/**
 * Interface for vending bitmaps by id.
 */
public interface BitmapManager {

    /**
     * @param id The unique id for the Card bitmap
     * @return The Bitmap associated with the given card id
     */
    Bitmap get(int id);
}
