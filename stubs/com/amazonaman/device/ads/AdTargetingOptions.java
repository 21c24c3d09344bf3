// Stand-in for the Amazon Mobile Ads SDK's AdTargetingOptions (that SDK is not served here).
package com.amazonaman.device.ads;

public final class AdTargetingOptions {
    public AdTargetingOptions enableGeoLocation(boolean enable) { return this; }
    public AdTargetingOptions setFloorPrice(long floorPrice) { return this; }
}
