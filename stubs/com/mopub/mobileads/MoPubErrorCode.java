// Stand-in for the MoPub SDK's MoPubErrorCode (the MoPub SDK is not served here).
package com.mopub.mobileads;

public enum MoPubErrorCode {
    ADAPTER_INITIALIZATION_SUCCESS, ADAPTER_CONFIGURATION_ERROR, NO_CONNECTION, NETWORK_TIMEOUT, NETWORK_NO_FILL, UNSPECIFIED,
}
