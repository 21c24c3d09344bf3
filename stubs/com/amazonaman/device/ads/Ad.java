// Stand-in for the Amazon Mobile Ads SDK's Ad (that SDK is not served here).
package com.amazonaman.device.ads;

public interface Ad {
}
