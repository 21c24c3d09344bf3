/*
 * Forwards a click to one of two static handlers on SubscribeBanner, passing the banner and the
 * clicked view. The handler is chosen by the mode fixed at construction.
 */
package com.telvorix.solitairesdk.views;

import android.view.View;

public final class SubscribeBannerClickListener implements View.OnClickListener {
    public final int mode;
    public final SubscribeBanner banner;

    public SubscribeBannerClickListener(SubscribeBanner banner, int mode) {
        this.mode = mode;
        this.banner = banner;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 is the join button; any other mode value goes to the banner click handler.
        switch (this.mode) {
            case 0:
                SubscribeBanner.onJoinButtonClick(this.banner, view);
                break;
            default:
                SubscribeBanner.onBannerClick(this.banner, view);
                break;
        }
    }
}
