/*
 * Forwards a click to one of two static handlers on DrawerSubscribeBanner, passing the banner and
 * the clicked view. The handler is chosen by the mode fixed at construction.
 */
package com.telvorix.solitairesdk.views;

import android.view.View;

public final class DrawerSubscribeBannerClickListener implements View.OnClickListener {
    public final int mode;
    public final DrawerSubscribeBanner banner;

    public DrawerSubscribeBannerClickListener(DrawerSubscribeBanner banner, int mode) {
        this.mode = mode;
        this.banner = banner;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 goes to the join-button handler. Every other value, including negatives, goes to
        // the banner handler.
        switch (this.mode) {
            case 0:
                DrawerSubscribeBanner.onJoinButtonClick(this.banner, view);
                break;
            default:
                DrawerSubscribeBanner.onBannerClick(this.banner, view);
                break;
        }
    }
}
