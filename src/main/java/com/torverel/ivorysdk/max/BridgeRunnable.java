/*
 * Defers one of three bridge actions until run, chosen by caseIndex: 0 refreshes user consent, 1
 * refreshes ad tokens, and any other value reloads an interstitial. The target is untyped and cast
 * per case.
 */
package com.torverel.ivorysdk.max;

public final class BridgeRunnable implements Runnable {

    public final int caseIndex;
    public final Object target;

    public BridgeRunnable(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                MAXAdModuleBridgeHelper.refreshUserConsent((MAXAdModuleBridgeHelper) target);
                return;
            case 1:
                MAXAdModuleBridgeHelper.refreshAdTokens((MAXAdModuleBridgeHelper) target);
                return;
            // The target must be a MAXInterstitialReference here, and a MAXAdModuleBridgeHelper
            // for cases 0 and 1; any other type throws ClassCastException when run.
            default:
                MAXInterstitialReference.reloadInterstitial((MAXInterstitialReference) target);
                return;
        }
    }
}
