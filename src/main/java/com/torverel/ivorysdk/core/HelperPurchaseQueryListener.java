/*
 * Forwards a query-purchases result to one of two static handlers on
 * GooglePlayStoreModuleBridgeHelper, chosen by mode. Each handler also gets the helper instance
 * and the request id captured at construction, which the billing callback itself does not carry.
 */
package com.torverel.ivorysdk.core;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class HelperPurchaseQueryListener implements PurchasesResponseListener {
    public final int mode;

    public final GooglePlayStoreModuleBridgeHelper helper;

    public final long requestId;

    public HelperPurchaseQueryListener(GooglePlayStoreModuleBridgeHelper helper, long requestId, int i) {
        this.mode = i;
        this.helper = helper;
        this.requestId = requestId;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        // Mode 0 goes to handleQueryPurchasesResponse; any other value goes to
        // handleQueryPurchasesResult.
        switch (mode) {
            case 0:
                GooglePlayStoreModuleBridgeHelper.handleQueryPurchasesResponse(this.helper, this.requestId, billingResult, list);
                return;
        }
        GooglePlayStoreModuleBridgeHelper.handleQueryPurchasesResult(this.helper, this.requestId, billingResult, list);
    }
}
