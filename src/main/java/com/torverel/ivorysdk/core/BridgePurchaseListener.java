/*
 * Passes a query-purchases result, with the helper supplied at construction, on to
 * GooglePlayStoreModuleBridgeHelper.handlePurchasesResponse.
 */
package com.torverel.ivorysdk.core;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class BridgePurchaseListener implements PurchasesResponseListener, ProductDetailsResponseListener {
    public final Object helper;

    public BridgePurchaseListener(Object helper) {
        this.helper = helper;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        // The helper is held as Object and cast only here, so a wrong type surfaces as a
        // ClassCastException when the billing response arrives.
        GooglePlayStoreModuleBridgeHelper.handlePurchasesResponse((GooglePlayStoreModuleBridgeHelper)this.helper, billingResult, purchases);
    }
}
