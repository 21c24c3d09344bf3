/*
 * Forwards a query-purchases result, together with the stored helper instance, to one of two
 * static handlers on GooglePlayStoreModuleBridgeHelper$2, chosen by the mode given at
 * construction.
 */
package com.torverel.ivorysdk.core;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class BridgeQueryListener implements PurchasesResponseListener {
    public final int mode;

    public final GooglePlayStoreModuleBridgeHelper$2 helper;

    public BridgeQueryListener(GooglePlayStoreModuleBridgeHelper$2 helper, int i) {
        this.mode = i;
        this.helper = helper;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        // Mode 0 goes to onPurchasesQueryResponse; every other value goes to
        // onPurchasesQueryResult.
        switch (mode) {
            case 0:
                GooglePlayStoreModuleBridgeHelper$2.onPurchasesQueryResponse(this.helper, billingResult, purchases);
                return;
        }
        GooglePlayStoreModuleBridgeHelper$2.onPurchasesQueryResult(this.helper, billingResult, purchases);
    }
}
