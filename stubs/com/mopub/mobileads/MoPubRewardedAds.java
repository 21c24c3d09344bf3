// Stand-in for the MoPub SDK's rewarded ads (the MoPub SDK is not served here): a load never fills.
package com.mopub.mobileads;

public final class MoPubRewardedAds {
    private static MoPubRewardedAdListener listener;

    private MoPubRewardedAds() {}

    public static void setRewardedAdListener(MoPubRewardedAdListener rewardedAdListener) { listener = rewardedAdListener; }

    public static void loadRewardedAd(String adUnitId) {
        if (listener != null) listener.onRewardedAdLoadFailure(adUnitId, MoPubErrorCode.NETWORK_NO_FILL);
    }

    public static boolean hasRewardedAd(String adUnitId) { return false; }

    public static void showRewardedAd(String adUnitId) {}
}
