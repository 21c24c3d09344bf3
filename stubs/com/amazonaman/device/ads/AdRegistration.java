// Stand-in for the Amazon Mobile Ads SDK's AdRegistration (that SDK is not served here).
package com.amazonaman.device.ads;

public final class AdRegistration {
    private AdRegistration() {}

    public static String getVersion() { return "0"; }
    public static void setAppKey(String appKey) {}
    public static void enableTesting(boolean enable) {}
    public static void enableLogging(boolean enable) {}
}
