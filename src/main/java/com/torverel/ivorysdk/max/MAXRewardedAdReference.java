/*
 * Wraps a MaxRewardedAd, becomes its listener, and forwards each event to the bridge helper. Load
 * and display failures report a diagnostic first, and a display failure is then reported as a
 * hide. No reload is started here after a failure or a hide. A granted reward is turned into a
 * JSON string with currency_type and amount and passed to the helper.
 */
package com.torverel.ivorysdk.max;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.torverel.ivorysdk.core.PlatformHelper;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

class MAXRewardedAdReference implements MaxRewardedAdListener {

    private final MAXAdModuleBridgeHelper _maxAdModuleBridgeHelper;
    private final MaxRewardedAd _rewardedAd;

    public MAXRewardedAdReference(@NonNull MaxRewardedAd rewardedAd, MAXAdModuleBridgeHelper maxAdModuleBridgeHelper) {

        _maxAdModuleBridgeHelper = maxAdModuleBridgeHelper;
        _rewardedAd = rewardedAd;

        rewardedAd.setListener(this);
    }

    @NonNull
    public MaxRewardedAd GetRewardedAd() {
        return _rewardedAd;
    }

    @Override
    public void onAdLoaded(@NonNull MaxAd maxAd) {
        _maxAdModuleBridgeHelper.OnRewardedVideoLoaded(this);
    }

    @Override
    public void onAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {

        MAXAdModuleBridgeHelper.HandleErrorDiagnostic("max_errors.vid_onAdLoadFailed", maxError);
        // Only the message goes to the helper; no retry is scheduled, unlike the interstitial.
        _maxAdModuleBridgeHelper.OnRewardedVideoLoadFailed(this, maxError.getMessage());
    }

    @Override
    public void onAdDisplayed(@NonNull MaxAd maxAd) {
        // Both show notifications come from the single displayed event, in will-show then shown
        // order.
        _maxAdModuleBridgeHelper.OnRewardedVideoWillShow(this);
        _maxAdModuleBridgeHelper.OnRewardedVideoShown(this);
    }

    @Override
    public void onAdDisplayFailed(@NonNull MaxAd maxAd, @NonNull MaxError maxError) {

        MAXAdModuleBridgeHelper.HandleErrorDiagnostic("max_errors.vid_onAdDisplayFailed", maxError);
        PlatformHelper.Instance.LogErrorNative(maxError.getMessage());

        // The helper sees a failed display as a normal close, so its state does not stay open.
        _maxAdModuleBridgeHelper.OnRewardedVideoWillHide(this);
        _maxAdModuleBridgeHelper.OnRewardedVideoHidden(this);
    }

    @Override
    public void onAdHidden(@NonNull MaxAd maxAd) {
        _maxAdModuleBridgeHelper.OnRewardedVideoWillHide(this);
        _maxAdModuleBridgeHelper.OnRewardedVideoHidden(this);
    }

    @Override
    public void onAdClicked(@NonNull MaxAd maxAd) {
        _maxAdModuleBridgeHelper.OnRewardedVideoClicked(this);
    }

    @Override
    public void onUserRewarded(@NonNull MaxAd maxAd, MaxReward maxReward) {

        // A reward labelled "coins" with amount 5 becomes {"currency_type":"coins","amount":5}.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("currency_type", maxReward.getLabel());
            jsonObject.put("amount", maxReward.getAmount());
        } catch (JSONException e) {
            // After a JSON error the object built so far is still sent, so the helper always
            // receives a reward callback.
            PlatformHelper.Instance.LogErrorNative(e.getMessage() + " " + Arrays.toString(e.getStackTrace()));
        }

        String rewardString = jsonObject.toString();

        _maxAdModuleBridgeHelper.OnRewardedVideoRewarded(this, rewardString);
    }

}
