/*
 * Drives one interstitial from the Google ads library. The constructor binds the ad unit and the
 * callback object and registers itself with the AdController base. displayAd mutes the music
 * stream before showing, and the callbacks reload after a close or a failure and restore the
 * volume. The InterstitialListener may be null, which only skips the forwarded notifications.
 */
package com.telvorix.ads.interstitials;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.telvorix.ads.AdController;
import com.telvorix.ads.InterstitialListener;

public class GoogleInterstitialController extends AdController implements AdController.InterstitialAd {

    private InterstitialListener interstitialListener;
    private AdSoundAdjuster adSoundAdjuster;
    private g interstitialAd;

    public GoogleInterstitialController(Context context,
                                        String adUnitId,
                                        InterstitialListener listener) {

        interstitialListener = listener;
        interstitialAd = new g(context);
        interstitialAd.a(adUnitId);
        // adListener is a field initializer, so it is already set when the constructor body runs.
        interstitialAd.a(adListener);

        adSoundAdjuster = AdSoundAdjuster.getInstance(context);

        setInterstitial(this);

    }

    @Override
    public void destroy() {
        interstitialAd.a((a_2) null);
        // After destroy the ad object is null, so no other method may be called on this instance.
        interstitialAd = null;
    }

    @Override
    public void displayAd() {
        if (interstitialAd.a()) {
            //ad is loaded so mute sound and display ad
            adSoundAdjuster.setMuted();
            interstitialAd.b();
        } else {
            //no ad loaded so request new ad
            requestAd();
        }
    }

    @Override
    public boolean isReady() {
        return interstitialAd.a();
    }

    @Override
    public void loadAd() {
        requestAd();
    }

    @SuppressLint("MissingPermission")
    private void requestAd() {
        // Returns early when interstitialAd.a() is true, so a ready ad is not requested again.
        if (interstitialAd.a()) {
            return;
        }
        c_2 adRequest = new c_2.a_2()
                .b("186282FDB2B792C95BE43F397BDDAD1A")
                .a();
        interstitialAd.a(adRequest);
    }

    private a_2 adListener = new a_2() {
        @Override
        public void onAdClosed() {
            // Starts loading the next ad before restoring the volume that setMuted saved in
            // displayAd.
            requestAd();
            adSoundAdjuster.restoreSettings();
        }

        @Override
        public void onAdFailedToLoad(int i) {
            // Each load failure at once issues another request.
            requestAd();
            if (interstitialListener != null) {
                interstitialListener.onAdFailed();
            }
        }

        @Override
        public void onAdLoaded() {
            if (interstitialListener != null) {
                interstitialListener.onAdReady();
            }
        }
    };

}
