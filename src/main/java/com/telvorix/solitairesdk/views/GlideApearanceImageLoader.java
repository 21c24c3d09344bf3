package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

/**
 * Previews go to a new target on each call. Full images all go to the single target given to the
 * constructor.
 */
public class GlideApearanceImageLoader implements ApearanceImageLoader {
    final RequestManager requestManager;
    private final Target<Bitmap> target;
    public GlideApearanceImageLoader(Context context, Target<Bitmap> target) {
        requestManager = Glide.with(context);
        this.target = target;
    }

    @Override
    public void loadPreview(ApearanceItem itemPreview, RecyclerView.ViewHolder viewHolder, final ImageLoaderCallback callback) {

        DrawableTypeRequest glideRequest;

        // The branch is chosen by imageResId. An item with a resource image loads previewResId,
        // and any other item loads its preview path.
        if(itemPreview.imageResId != 0){
            glideRequest = requestManager.load(itemPreview.previewResId);
        }else{
            glideRequest = requestManager.load(itemPreview.getPreviewPath());
        }

        // A fresh target per call keeps concurrent preview loads from cancelling each other.
        SimpleTarget<Bitmap> bitmapTarget = new SimpleTarget<Bitmap>(){
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> trans) {
                callback.onImageLoaded(resource);
            }
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                callback.onImageFailed();
            }
        };

        glideRequest
                .asBitmap()
                .into(bitmapTarget);
    }

    @Override
    public void loadImage(ApearanceItem item, RecyclerView.ViewHolder viewHolder, ImageLoaderCallback callback) {
        // The callback fires synchronously with null before any load starts, so callers must
        // handle null. The full bitmap reaches only the shared target.
        callback.onImageLoaded(null);
        // Clearing the shared target cancels any full-image load still in flight, so only the
        // latest request delivers.
        Glide.clear(target);
        if (item.imageResId != 0) {
            requestManager.load(item.imageResId).asBitmap().into(target);
        } else {
            requestManager.load(item.imagePath).asBitmap().into(target);
        }

    }
}
