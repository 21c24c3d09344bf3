/*
 * Declares the app's Glide module with no custom configuration.
 */
package com.telvorix.solitairesdk.views;

import com.bumptech.glide.module.AppGlideModule;

public final class MyGlideModule extends AppGlideModule {
}
