// Stand-in for the Amazon Mobile Ads SDK's AdProperties (that SDK is not served here).
package com.amazonaman.device.ads;

public final class AdProperties {
}
