// Stand-in for the MoPub SDK's OnNetworkInitializationFinishedListener (the MoPub SDK is not served here).
package com.mopub.common;

import com.mopub.mobileads.MoPubErrorCode;

public interface OnNetworkInitializationFinishedListener {
    void onNetworkInitializationFinished(Class<? extends BaseAdapterConfiguration> clazz, MoPubErrorCode moPubErrorCode);
}
