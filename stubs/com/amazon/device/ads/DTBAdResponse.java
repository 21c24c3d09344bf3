// Stand-in for Amazon Publisher Services' DTBAdResponse (the APS SDK is not served here).
package com.amazon.device.ads;

public final class DTBAdResponse {
    public String getMoPubKeywords() { return ""; }
}
