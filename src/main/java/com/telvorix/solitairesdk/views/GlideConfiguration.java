/*
 * Glide module that sets the default request options to prefer ARGB_8888 decoding and registers no
 * extra components.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.RequestOptions;

public class GlideConfiguration implements GlideModule {
    public GlideConfiguration(){
    }

    @Override
    public void applyOptions(Context context, GlideBuilder resourceBuilder) {
        // Any request that does not set its own format uses this default.
        resourceBuilder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
