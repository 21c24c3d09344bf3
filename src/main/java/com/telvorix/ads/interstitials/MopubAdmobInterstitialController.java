/*
 * Interstitial controller that starts with a MoPub controller, registers it with the AdController
 * base and listens to its callbacks itself. When MoPub reports a failed ad after the session has
 * run long enough, it destroys MoPub and registers a Google controller in its place. The other
 * callbacks are ignored.
 */
package com.telvorix.ads.interstitials;

import android.app.Activity;
import android.content.Context;

import com.telvorix.ads.AdController;
import com.telvorix.ads.InterstitialListener;
import com.telvorix.ads.MoPubInterstitialController;
import com.telvorix.ads.banners.SessionDurationTracker;

public class MopubAdmobInterstitialController extends AdController implements InterstitialListener {

    /**
     * 1000 * 60 * 14 = 840,000 ms, so fourteen minutes of session time must pass before a failure
     * can trigger the switch.
     */
    private static final int MOPUB_SESSION_DURATION = 1000 * 60 * 14;

    private Context context;
    private MoPubInterstitialController moPubInterstitialController;
    private GoogleInterstitialController googleInterstitialController;

    private final String admobAdUnitId;


    public MopubAdmobInterstitialController(Activity context,
                                            String mopubAdUnitId,
                                            String mopubKeywords,
                                            String admobAdUnitId) {
        this.context = context;
        this.admobAdUnitId = admobAdUnitId;

        moPubInterstitialController = new MoPubInterstitialController(context,
                mopubAdUnitId,
                this,
                mopubKeywords);
        setInterstitial(moPubInterstitialController);

    }

    private void switchToAdmob() {
        if (moPubInterstitialController != null) {
            moPubInterstitialController.destroy();
            moPubInterstitialController = null;
        }

        // The Google controller gets a null listener, so its failures never reach onAdFailed here.
        googleInterstitialController = new GoogleInterstitialController(context, admobAdUnitId, null);
        setInterstitial(googleInterstitialController);
    }

    @Override
    public void onAdRequested() {
        //do nothing
    }

    @Override
    public void onAdReady() {
        //do nothing
    }

    @Override
    public void onAdFailed() {
        // switchToAdmob nulls moPubInterstitialController, so the switch happens at most once. A
        // failure earlier in the session, for example at 10 minutes (600,000 ms), keeps MoPub.
        if (moPubInterstitialController != null
                && SessionDurationTracker.getInstance().getSessionDuration() >= MOPUB_SESSION_DURATION) {
            switchToAdmob();
        }
    }

    @Override
    public void onAdShown() {
        //do nothing
    }

    @Override
    public void destroy() {
        super.destroy();
        if (moPubInterstitialController != null) {
            moPubInterstitialController.destroy();
        }
        if (googleInterstitialController != null) {
            googleInterstitialController.destroy();
        }
    }

}
