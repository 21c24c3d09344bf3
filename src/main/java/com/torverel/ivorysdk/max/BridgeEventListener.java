package com.torverel.ivorysdk.max;

import com.torverel.ivorysdk.core.Ivory_Java;

/**
 * Forwards system events to one of two static handlers on the bridge helper, chosen by caseIndex.
 * Index 0 goes to the consent-change handler, and any other value goes to the ad-token handler.
 * The event name and data are passed through unchanged.
 */
public final class BridgeEventListener implements Ivory_Java.SystemEventListener {

    public final int caseIndex;
    public final MAXAdModuleBridgeHelper bridgeHelper;

    public BridgeEventListener(MAXAdModuleBridgeHelper bridgeHelper, int caseIndex) {
        this.caseIndex = caseIndex;
        this.bridgeHelper = bridgeHelper;
    }

    @Override
    public final void invoke(String eventName, String eventData) {
        switch (caseIndex) {
            case 0:
                MAXAdModuleBridgeHelper.postConsentChanged(this.bridgeHelper, eventName, eventData);
                return;
            // Every index other than 0 lands here, so an unexpected index is treated as an
            // ad-token change.
            default:
                MAXAdModuleBridgeHelper.postAdTokensChanged(this.bridgeHelper, eventName, eventData);
                return;
        }
    }
}
