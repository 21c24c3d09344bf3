/*
 * Wraps one CloudX rewarded ad. It registers itself as the ad's listener and revenue listener when
 * constructed, and turns each callback into a helper call with itself as the key. A display
 * becomes will-show then shown, and a hide or a display failure both become will-hide then hidden.
 * Load and display failures also send a diagnostic named after their callback. Nothing here loads
 * or reloads the ad.
 */
package com.torverel.ivorysdk.cloudx;

import com.torverel.ivorysdk.core.PlatformHelper;

import io.cloudx.sdk.CloudXAd;
import io.cloudx.sdk.CloudXAdRevenueListener;
import io.cloudx.sdk.CloudXError;
import io.cloudx.sdk.CloudXReward;
import io.cloudx.sdk.CloudXRewardedAd;
import io.cloudx.sdk.CloudXRewardedListener;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance per rewarded ad, in the form of the MAX one: it forwards the ad's and its revenue
 * callbacks to the helper and, like it, does not reload by itself.
 */
class CloudXRewardedAdReference implements CloudXRewardedListener, CloudXAdRevenueListener {
    private final CloudXAdModuleBridgeHelper _cloudXAdModuleBridgeHelper;
    private final CloudXRewardedAd _rewardedAd;

    public CloudXRewardedAdReference(CloudXRewardedAd rewardedAd, CloudXAdModuleBridgeHelper cloudXAdModuleBridgeHelper) {
        _cloudXAdModuleBridgeHelper = cloudXAdModuleBridgeHelper;
        _rewardedAd = rewardedAd;

        // Callbacks are passed on with this wrapper as the reference, so the helper tells ads
        // apart by wrapper.
        rewardedAd.setListener(this);
        rewardedAd.setRevenueListener(this);
    }

    public CloudXRewardedAd GetRewardedAd() {
        return _rewardedAd;
    }

    @Override
    public void onAdLoaded(CloudXAd cloudXAd) {
        _cloudXAdModuleBridgeHelper.OnRewardedVideoLoaded(this);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, CloudXError error) {
        CloudXAdModuleBridgeHelper.HandleErrorDiagnostic("cloudx_errors.vid_onAdLoadFailed", error);
        // The helper receives only the message text. The error object itself goes to the
        // diagnostic.
        _cloudXAdModuleBridgeHelper.OnRewardedVideoLoadFailed(this, error.getMessage());
    }

    @Override
    public void onAdDisplayed(CloudXAd cloudXAd) {
        // CloudX gives a single display callback, so both show stages fire together, will-show
        // first.
        _cloudXAdModuleBridgeHelper.OnRewardedVideoWillShow(this);
        _cloudXAdModuleBridgeHelper.OnRewardedVideoShown(this);
    }

    @Override
    public void onAdDisplayFailed(CloudXAd cloudXAd, CloudXError error) {
        CloudXAdModuleBridgeHelper.HandleErrorDiagnostic("cloudx_errors.vid_onAdDisplayFailed", error);
        PlatformHelper.Instance.LogErrorNative(error.getMessage());

        // A display failure is reported as a hide.
        _cloudXAdModuleBridgeHelper.OnRewardedVideoWillHide(this);
        _cloudXAdModuleBridgeHelper.OnRewardedVideoHidden(this);
    }

    @Override
    public void onAdHidden(CloudXAd cloudXAd) {
        _cloudXAdModuleBridgeHelper.OnRewardedVideoWillHide(this);
        _cloudXAdModuleBridgeHelper.OnRewardedVideoHidden(this);
    }

    @Override
    public void onAdClicked(CloudXAd cloudXAd) {
        _cloudXAdModuleBridgeHelper.OnRewardedVideoClicked(this);
    }

    @Override
    public void onUserRewarded(CloudXAd cloudXAd, CloudXReward reward) {
        // The reward becomes JSON, e.g. {"currency_type":"coins","amount":10}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("currency_type", reward.getLabel());
            jsonObject.put("amount", reward.getAmount());
        } catch (JSONException e) {
            // The error is logged and the JSON built so far is still sent, so the reward callback
            // fires even then. A failing label, for example, sends {}.
            PlatformHelper.Instance.LogErrorNative(e.getMessage() + " " + Arrays.toString(e.getStackTrace()));
        }
        _cloudXAdModuleBridgeHelper.OnRewardedVideoRewarded(this, jsonObject.toString());
    }

    @Override
    public void onAdRevenuePaid(CloudXAd cloudXAd) {
        // Passes the CloudXAd itself, not this wrapper as the other callbacks do.
        _cloudXAdModuleBridgeHelper.onAdRevenuePaid(cloudXAd);
    }
}
