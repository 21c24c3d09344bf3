/*
 * Serves as one listener object for four callback interfaces: banner loaded, bitmap loaded,
 * preference click and interstitial dismissed. Only onBannerLoaded reads kind. The other three
 * callbacks ignore it and cast owner straight to one fixed class, so an instance works only for
 * the callbacks that match its owner's type.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.graphics.Bitmap;
import android.view.View;

import androidx.preference.Preference;

import com.telvorix.ads.Ivory;
import com.telvorix.solitairesdk.views.BannerAdView;

public final class MultiCallbackListener implements BitmapLoadedCallback, Ivory.BannerLoadedListener, Preference.OnPreferenceClickListener, Ivory.InterstitialDismissedListener {
    public final int kind;
    public final Object owner;

    public MultiCallbackListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onBannerLoaded(View view) {
        // Kind 1 sets up an AdFragment banner, kind 4 treats owner as a BannerAdView, and any
        // other kind attaches an MRec to a StatsFragment.
        switch (this.kind) {
            case 1:
                ((AdFragment) owner).setupBanner(view);
                return;
            case 4:
                StatsFragment.setupBannerAd((BannerAdView) owner, view);
                return;
            default:
                StatsFragment.attachMRec((StatsFragment) owner, view);
                return;
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap obj) {
        ((BackgroundImageSelector) owner).handleTempBackground(((BackgroundImageSelector) owner).getActivity(), obj);
    }

    @Override
    public void onDismiss() {
        SolitaireGameFragment.startNewGame((SolitaireGameFragment) owner);
    }

    @Override
    public boolean onPreferenceClick(Preference obj) {
        return AppearanceOptionsFragment.handleMirrorClick((AppearanceOptionsFragment) owner, obj);
    }
}
