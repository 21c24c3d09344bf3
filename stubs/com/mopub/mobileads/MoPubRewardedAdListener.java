// Stand-in for the MoPub SDK's rewarded ad listener (the MoPub SDK is not served here).
package com.mopub.mobileads;

import com.mopub.common.MoPubReward;

import java.util.Set;

public interface MoPubRewardedAdListener {
    void onRewardedAdLoadSuccess(String adUnitId);
    void onRewardedAdLoadFailure(String adUnitId, MoPubErrorCode errorCode);
    void onRewardedAdStarted(String adUnitId);
    void onRewardedAdShowError(String adUnitId, MoPubErrorCode errorCode);
    void onRewardedAdClicked(String adUnitId);
    void onRewardedAdClosed(String adUnitId);
    void onRewardedAdCompleted(Set<String> adUnitIds, MoPubReward reward);
}
