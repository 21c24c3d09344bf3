/*
 * Adapts five callback interfaces, covering Ivory initialization, consent completion and banner
 * loading, activity results and AppsFlyer deep links, onto static handlers of one
 * SolitaireFragmentActivity. Each callback forwards its argument unchanged, except the activity
 * result, which is cast to ActivityResult first.
 */
package com.telvorix.solitairesdk.activities;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.telvorix.ads.Ivory;

public final class SolitaireFragmentCallbacks implements Ivory.InitializationListener, Ivory.ConsentCompletedListener, Ivory.BannerLoadedListener, ActivityResultCallback, DeepLinkListener {

    public final SolitaireFragmentActivity activity;

    public SolitaireFragmentCallbacks(SolitaireFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object object) {
        // The delivered object must be an ActivityResult; any other type fails the cast.
        SolitaireFragmentActivity.onSubscriptionResult(this.activity, (ActivityResult) object);
    }

    @Override
    public void onBannerLoaded(View bannerView) {
        // A loaded banner view is routed to onBannerClicked, not to a handler named after loading.
        SolitaireFragmentActivity.onBannerClicked(this.activity, bannerView);
    }

    @Override
    public void onConsentCompleted() {
        SolitaireFragmentActivity.onConsentCompletedStatic(this.activity);
    }

    @Override
    public void onDeepLinking(DeepLinkResult deepLinkResult) {
        SolitaireFragmentActivity.onDeepLinkResult(this.activity, deepLinkResult);
    }

    @Override
    public void onInitialized() {
        // Ivory initialization is routed to onBannerLoadedDrawer.
        SolitaireFragmentActivity.onBannerLoadedDrawer(this.activity);
    }
}
