/*
 * Loads appearance images with Glide. Each preview call gets a fresh one-off target that forwards
 * the bitmap or the failure to the caller's callback. All full images go to the single target
 * given at construction, which the adapters use to apply and save the choice.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

public class GlideApearanceImageLoader implements ApearanceImageLoader {
    final RequestManager requestManager;
    private final Target<Bitmap> target;
    public GlideApearanceImageLoader(Context context, Target<Bitmap> target) {
        // Glide.with ties these requests to the given context's lifecycle.
        requestManager = Glide.with(context);
        this.target = target;
    }

    @Override
    public void loadPreview(ApearanceItem itemPreview, RecyclerView.ViewHolder viewHolder, final ImageLoaderCallback callback) {

        RequestBuilder<Bitmap> glideRequest;

        // The branch is chosen by previewResId. An item with a preview resource loads previewResId,
        // and any other item loads its preview path.
        if(itemPreview.previewResId != 0){
            glideRequest = requestManager.asBitmap().load(itemPreview.previewResId);
        }else{
            glideRequest = requestManager.asBitmap().load(itemPreview.getPreviewPath());
        }

        // A new target per call lets several previews load side by side without cancelling each
        // other.
        SimpleTarget<Bitmap> bitmapTarget = new SimpleTarget<Bitmap>(){
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> trans) {
                callback.onImageLoaded(resource);
            }
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                callback.onImageFailed();
            }
        };

        glideRequest
                .into(bitmapTarget);
    }

    @Override
    public void loadImage(ApearanceItem item, RecyclerView.ViewHolder viewHolder, ImageLoaderCallback callback) {
        // The callback receives null synchronously, before any loading, so callers must supply
        // their own bitmap on that call.
        callback.onImageLoaded(null);
        // Clearing the shared target cancels any earlier full-image request, so only the most
        // recent tap delivers a bitmap.
        requestManager.clear(target);
        // A non-zero resource id wins; otherwise imagePath is loaded.
        if (item.imageResId != 0) {
            requestManager.asBitmap().load(item.imageResId).into(target);
        } else {
            requestManager.asBitmap().load(item.imagePath).into(target);
        }

    }
}
