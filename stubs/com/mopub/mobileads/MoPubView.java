// Stand-in for the MoPub SDK's banner view (the MoPub SDK is not served here): a load never fills.
package com.mopub.mobileads;

import android.content.Context;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);
        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);
        void onBannerClicked(MoPubView banner);
        void onBannerExpanded(MoPubView banner);
        void onBannerCollapsed(MoPubView banner);
    }

    private String adUnitId;
    private String keywords;
    private BannerAdListener listener;

    public MoPubView(Context context) { super(context); }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public String getAdUnitId() { return adUnitId; }
    public void setKeywords(String keywords) { this.keywords = keywords; }
    public String getKeywords() { return keywords; }
    public void setBannerAdListener(BannerAdListener listener) { this.listener = listener; }

    public void loadAd() {
        if (listener != null) listener.onBannerFailed(this, MoPubErrorCode.NETWORK_NO_FILL);
    }

    public void destroy() { listener = null; }
}
