// Stand-in for the MoPub SDK's custom-event BaseAd and its AdData and listeners (the MoPub SDK is not served here):
// the fields and accessors that network adapters such as AMANBanner use.
package com.mopub.mobileads;

import java.util.Map;

public abstract class BaseAd {
    public interface LoadListener {
        void onAdLoaded();
        void onAdLoadFailed(MoPubErrorCode errorCode);
    }

    public interface InteractionListener {
        void onAdExpanded();
        void onAdCollapsed();
    }

    protected LoadListener mLoadListener;
    protected InteractionListener mInteractionListener;

    public static class AdData {
        private final Map<String, String> extras;
        private final Integer adWidth;
        private final Integer adHeight;

        public AdData(Map<String, String> extras, Integer adWidth, Integer adHeight) {
            this.extras = extras;
            this.adWidth = adWidth;
            this.adHeight = adHeight;
        }

        public Map<String, String> getExtras() { return extras; }
        public Integer getAdWidth() { return adWidth; }
        public Integer getAdHeight() { return adHeight; }
    }
}
