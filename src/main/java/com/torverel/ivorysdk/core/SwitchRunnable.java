/*
 * Runnable that defers one of three static calls, chosen by mode, casting the stored target to the
 * type that call expects.
 */
package com.torverel.ivorysdk.core;

public final class SwitchRunnable implements Runnable {
    public final int mode;

    public final Object target;

    public SwitchRunnable(final Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                AdModuleBridgeHelper.SingleInterstitialAdInstance.runWithLifecycleListener((PlatformHelper.IvoryActivityLifecycleListener)target);
                return;
            case 1:
                GooglePlayStoreModuleBridgeHelper$1.runDeferred((GooglePlayStoreModuleBridgeHelper$1)target);
                return;
            // Covers every mode except 0 and 1, so the target must then be a PlatformHelper.
            default:
                PlatformHelper.runDeferred((PlatformHelper)target);
        }
    }
}
