/*
 * Single entry point for building the interstitial controller. Every call returns a new
 * MopubAdmobInterstitialController, which starts on MoPub and may fall back to the Google
 * controller.
 */
package com.telvorix.ads.interstitials;

import android.app.Activity;

import com.telvorix.ads.AdController;

public class InterstitialControllerFactory {

    public static AdController get(Activity activity,
                                   String mopubAdUnitId,
                                   String mopubKeywords,
                                   String admobAdUnitId) {

        return new MopubAdmobInterstitialController(activity,
                mopubAdUnitId,
                mopubKeywords,
                admobAdUnitId);

    }


}
