// Stand-in for Amazon Publisher Services' DTBAdRequest (the APS SDK is not served here): no bid ever comes back.
package com.amazon.device.ads;

public final class DTBAdRequest {
    public void setSizes(DTBAdSize... sizes) {}

    public void loadAd(DTBAdCallback callback) {
        callback.onFailure(new AdError("Amazon Publisher Services are not available"));
    }
}
