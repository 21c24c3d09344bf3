/*
 * Adapts the ad library's banner-loaded callback into one of two static setup calls, chosen by an
 * int given at construction, so one class serves two screens. The loaded view and the BannerAdView
 * given at construction are passed on together.
 */
package com.telvorix.challenges;

import android.view.View;

import com.telvorix.ads.Ivory;
import com.telvorix.fireworks.FireworksActivity;
import com.telvorix.solitairesdk.views.BannerAdView;

public final class BannerLoadedHandler implements Ivory.BannerLoadedListener {
    /**
     * Fixed at construction; only 0 is tested, and every other value takes the default branch.
     */
    public final int handlerType;
    public final BannerAdView bannerAdView;

    public BannerLoadedHandler(BannerAdView bannerAdView, int handlerType) {
        this.handlerType = handlerType;
        this.bannerAdView = bannerAdView;
    }

    @Override
    public final void onBannerLoaded(View view) {
        // 0 forwards to the challenge calendar, anything else to the fireworks screen
        switch (this.handlerType) {
            case 0:
                ChallengeCalendarActivity.onBannerAdLoaded(this.bannerAdView, view);
                return;
            default:
                FireworksActivity.setupBannerAdView(this.bannerAdView, view);
                return;
        }
    }
}
