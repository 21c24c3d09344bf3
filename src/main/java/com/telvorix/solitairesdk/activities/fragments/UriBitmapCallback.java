/*
 * Holds two objects and uses them in one of two roles, depending on which interface the caller
 * invokes.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import io.reactivex.functions.Consumer;

/**
 * As a BitmapLoadedCallback it casts the second object to Context and hands it, with the bitmap,
 * to a BackgroundImageSelector. As an RxJava Consumer it deletes stats for a Uri using the emitted
 * value.
 */
public final class UriBitmapCallback implements BitmapLoadedCallback, Consumer {
    public final Object target;
    public final Object uri;

    public UriBitmapCallback(Object target, Object uri) {
        this.target = target;
        this.uri = uri;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        ((BackgroundImageSelector) this.target).handleBitmap((Context) this.uri, bitmap);
    }

    @Override
    public void accept(Object obj) {
        StatsFragment.StatsUriHandler.deleteStatsForUri((StatsFragment.StatsUriHandler) this.target, (Uri) this.uri, obj);
    }
}
