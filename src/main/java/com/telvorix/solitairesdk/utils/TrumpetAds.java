/*
 * Supplies the AdsProvider interface with banner views and consent checks backed by the Ivory ads
 * calls. A single instance holds the application context, so the static field does not keep an
 * activity alive. provideBannerAd marks ads as intercepted by Trumpet, and cleanUp sets that flag
 * back to false.
 */
package com.telvorix.solitairesdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.telvorix.ads.Ivory;
import com.telvorix.solitairesdk.views.BannerAdView;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import y8.AdsProvider;

/**
 * Handles the Trumpet Ads
 */
public class TrumpetAds implements AdsProvider {

    @SuppressLint("StaticFieldLeak")
    private static TrumpetAds INSTANCE;

    private final Context context;

    private TrumpetAds(Context context) {
        this.context = context;
    }

    public static synchronized TrumpetAds getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new TrumpetAds(context.getApplicationContext());
        }
        return INSTANCE;
    }

    @Override
    public boolean getShowAdsInNewsfeed() {
        return true;
    }

    @Override
    public boolean getShowAdsInExpandedScreen() {
        return true;
    }

    @Override
    public boolean isAdsEnabled() {
        return Ivory.canShowAds(context);
    }

    @NonNull
    @Override
    public View provideBannerAd(@NonNull final Context context, @NonNull final ViewGroup container) {
        // The view is built in code rather than inflated, so onFinishInflate is called by hand
        // before use. The banner is bound and shown only once Ivory reports a loaded banner.
        BannerAdView bannerAdView = new BannerAdView(context);
        bannerAdView.onFinishInflate();
        bannerAdView.setLightMode();
        Ivory.onBannerLoaded(bannerAd -> {
            bannerAdView.setup(bannerAd);
            Ivory.showBanner();
        });
        Ivory.setAdsInterceptedByTrumpet(true);
        return bannerAdView;
    }

    @Override
    public void refreshAd(@NonNull View view) {
        // Views other than BannerAdView are ignored.
        if (view instanceof BannerAdView) {
            Ivory.onBannerLoaded(bannerAd -> {
                ((BannerAdView) view).setup(bannerAd);
                Ivory.showBanner();
            }, true);
        }
    }

    @Override
    public void ensureAdsConsent(@NonNull Function0<Unit> dataConsentHandler) {
        // Adapts the Kotlin callback to Ivory's consent check through a method reference.
        Ivory.checkConsent(context, dataConsentHandler::invoke);
    }

    @Override
    public void cleanUp() {
        Ivory.setAdsInterceptedByTrumpet(false);
    }
}
