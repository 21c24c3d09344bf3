/*
 * Routes an acknowledge-purchase result from the Play Billing library to one of several static
 * bridge handlers, chosen by an integer mode fixed at construction, so a single class can act as
 * the callback for several acknowledge call sites.
 */
package com.torverel.ivorysdk.core;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;

public final class AcknowledgeResultListener implements AcknowledgePurchaseResponseListener, ProductDetailsResponseListener {
    /**
     * Selects the handler in onAcknowledgePurchaseResponse and never changes after construction.
     */
    public final int mode;

    public AcknowledgeResultListener(int i) {
        this.mode = i;
    }

    /**
     * Always sets mode 5, which has no case of its own, so results reach onAcknowledgeCompleted.
     */
    public AcknowledgeResultListener(ArrayList arrayList) {
        this.mode = 5;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Modes 0 to 4 and 6 each return after their own handler; any other value, such as 5 or
        // -1, falls through to the call after the switch.
        switch (mode) {
            case 0:
                GooglePlayStoreModuleBridgeHelper$2.onAcknowledgeResult(billingResult);
                return;
            case 1:
                GooglePlayStoreModuleBridgeHelper$2.onAcknowledgeResponse(billingResult);
                return;
            case 2:
                GooglePlayStoreModuleBridgeHelper.GooglePlayStoreModuleBridgeHelperPurchasesUpdatedListener.onPurchaseAcknowledged(billingResult);
                return;
            case 3:
                GooglePlayStoreModuleBridgeHelper.onPurchaseAcknowledged(billingResult);
                return;
            case 4:
                GooglePlayStoreModuleBridgeHelper.onAcknowledgeResponse(billingResult);
                return;
            case 6:
                GooglePlayStoreModuleBridgeHelper.onAcknowledgeFinished(billingResult);
                return;
        }
        GooglePlayStoreModuleBridgeHelper.onAcknowledgeCompleted(billingResult);
    }
}
