/*
 * Contract for loading an ApearanceItem's full image into any target, and its thumbnail into a
 * view holder with a callback.
 */
package com.telvorix.solitairesdk.views;

import androidx.recyclerview.widget.RecyclerView;

public interface ApearanceImageLoader {

    void loadImage(ApearanceItem image, Object target);

    void loadThumbnail(ApearanceItem source, RecyclerView.ViewHolder view, ImageLoaderCallback callback);


}
