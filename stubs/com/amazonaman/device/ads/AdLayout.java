// Stand-in for the Amazon Mobile Ads SDK's banner layout (that SDK is not served here): a load never fills.
package com.amazonaman.device.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdLayout extends FrameLayout implements Ad {
    private AdListener listener;

    public AdLayout(Context context, AdSize size) { super(context); }

    public void setListener(AdListener listener) { this.listener = listener; }

    public boolean loadAd(AdTargetingOptions options) {
        if (listener != null) listener.onAdFailedToLoad(this, new AdError(AdError.ErrorCode.NO_FILL, "No fill"));
        return false;
    }

    public void destroy() { listener = null; }
}
