/*
 * Forwards a newly loaded banner view, together with the BannerAdView held at construction, to the
 * banner setup method of one of four screens, picked by kind.
 */
package com.telvorix.solitairesdk.activities;

import android.view.View;

import com.telvorix.ads.Ivory;
import com.telvorix.solitairesdk.views.BannerAdView;

public final class BannerLoadedHandler implements Ivory.BannerLoadedListener {

    public final BannerAdView view;

    public final int kind;

    public BannerLoadedHandler(BannerAdView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onBannerLoaded(View bannerView) {
        // Kind 0 goes to the appearance screen, 1 to the game chooser, 2 to settings, and every
        // other value, such as 3, to SolitaireHelp.
        switch (this.kind) {
            case 0:
                AppearanceFragmentActivity.setupBannerAd(this.view, bannerView);
                break;
            case 1:
                GameChooserFragmentActivity.setupBannerView(this.view, bannerView);
                break;
            case 2:
                SettingsFragmentActivity.setupBannerView(this.view, bannerView);
                break;
            default:
                SolitaireHelp.forwardBannerSetup(this.view, bannerView);
                break;
        }
    }

}
