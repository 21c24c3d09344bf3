// Stand-in for the in-house ad SDK's banner handle (its core is native code that cannot be had): the view an
// ad module made for a banner.
package com.torverel.ivorysdk.core;

import android.view.View;

public class BannerReference {
    private final View bannerView;

    public BannerReference(View bannerView) {
        this.bannerView = bannerView;
    }

    public View GetBannerView() {
        return bannerView;
    }
}
