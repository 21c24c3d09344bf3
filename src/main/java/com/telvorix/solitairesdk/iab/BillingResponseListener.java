/*
 * Routes Play Billing query callbacks back into InAppBilling's static handlers. It carries the
 * InAppBilling instance and a query-type code, both fixed at construction. Product-detail
 * responses always go to one handler, while purchase responses are split by the code.
 */
package com.telvorix.solitairesdk.iab;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.List;

public final
class BillingResponseListener implements ProductDetailsResponseListener, PurchasesResponseListener {

    public final int queryType;
    public final InAppBilling billing;

    public BillingResponseListener(InAppBilling billing, int queryType) {
        this.queryType = queryType;
        this.billing = billing;
    }

    @Override
    public void onProductDetailsResponse(@NonNull BillingResult result, @NonNull QueryProductDetailsResult qpDetails) {
        InAppBilling.handleProductDetailsResult(billing, result, qpDetails);
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult result, @NonNull List<Purchase> purchases) {
        // A queryType of 1 sends purchases to the in-app handler; any other value, including 0 or
        // a negative one, is handled as a subscription query.
        switch (queryType) {
            case 1:
                InAppBilling.onInAppPurchasesResult(billing, result, purchases);
                break;
            default:
                InAppBilling.onSubscriptionPurchasesResult(billing, result, purchases);
                break;
        }
    }
}
