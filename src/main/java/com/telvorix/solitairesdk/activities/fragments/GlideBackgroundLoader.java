package com.telvorix.solitairesdk.activities.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telvorix.solitaire.Constants;

/**
 * Loads a background image as a bitmap. A numeric url is the index of a bundled background in
 * BACKGROUND_ARRAY; any other url is loaded as it is. Loads run under the application context, so
 * no activity's end clears them and hands the bitmap back to Glide while it is still shown.
 */
final class GlideBackgroundLoader {

    private GlideBackgroundLoader() {
    }

    /**
     * Loads the image scaled to fit width x height.
     */
    static void loadThumbnail(Context context, String url, int width, int height, BitmapLoadedCallback callback) {
        load(Glide.with(context.getApplicationContext()).asBitmap(), url).override(width, height).into(target(callback));
    }

    /**
     * Loads the image at its own size.
     */
    static void loadImage(Context context, String url, BitmapLoadedCallback callback) {
        load(Glide.with(context.getApplicationContext()).asBitmap(), url).into(target(callback));
    }

    private static RequestBuilder<Bitmap> load(RequestBuilder<Bitmap> builder, String url) {
        try {
            return builder.load(Constants.BACKGROUND_ARRAY[Integer.parseInt(url)]);
        } catch (NumberFormatException e) {
            return builder.load(url);
        }
    }

    private static CustomTarget<Bitmap> target(BitmapLoadedCallback callback) {
        return new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onBitmapLoaded(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
    }
}
