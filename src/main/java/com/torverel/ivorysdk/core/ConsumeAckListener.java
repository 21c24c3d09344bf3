/*
 * Serves as the callback for both consume and acknowledge requests. It carries the helper, product
 * id and timestamp captured when the request was built, so the static handlers get that context
 * alongside the billing result, which carries none of it.
 */
package com.torverel.ivorysdk.core;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

public final class ConsumeAckListener implements ConsumeResponseListener, AcknowledgePurchaseResponseListener {
    public final GooglePlayStoreModuleBridgeHelper helper;

    public final String productId;

    public final long timestamp;

    public ConsumeAckListener(GooglePlayStoreModuleBridgeHelper helper, String productId, long timestamp) {
        this.helper = helper;
        this.productId = productId;
        this.timestamp = timestamp;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        GooglePlayStoreModuleBridgeHelper.handleAcknowledgeResponse(this.helper, this.productId, this.timestamp, billingResult);
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        // The purchase token supplied by the billing library is passed through unchanged, after
        // the captured product id and timestamp.
        GooglePlayStoreModuleBridgeHelper.handleConsumeResponse(this.helper, this.productId, this.timestamp, billingResult, purchaseToken);
    }
}
