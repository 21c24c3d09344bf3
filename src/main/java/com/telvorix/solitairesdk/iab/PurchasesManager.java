/*
 * Stores the product ids of the last loaded purchases as one comma-joined string in private shared
 * preferences, and reads them back filtered by product type against the current id lists.
 * setPurchases overwrites the whole stored value each time.
 */
package com.telvorix.solitairesdk.iab;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PurchasesManager {
    private static final String PURCHASES = "purchases";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PURCHASES, Context.MODE_PRIVATE);
    }

    private static List<String> filterPurchases(@NonNull Context context, String productType) {
        String data = getPrefs(context)
                .getString(PURCHASES, ""); //$NON-NLS-1$

        // A missing or empty value returns null rather than an empty list, so callers must check
        // for null.
        if (TextUtils.isEmpty(data)) return null;

        // split drops trailing empty strings, so a stored value of only commas gives an empty
        // array and a null result below.
        String[] purchasesIds = data.split(","); //$NON-NLS-1$

        List<String> purchases = Arrays.asList(purchasesIds);
        if (purchases.isEmpty()) return null;

        List<String> list = new ArrayList<>();
        for (String purchase : purchases) {
            boolean isInType;
            // Only ids in the current pack's lists are kept, so switching the pack configuration
            // hides ids stored under the other pack. A type other than INAPP or SUBS yields an
            // empty list.
            if (productType.equalsIgnoreCase(BillingClient.ProductType.INAPP)) {
                isInType = InAppBilling.getIapSkus().contains(purchase);
            } else {
                isInType = (productType.equalsIgnoreCase(BillingClient.ProductType.SUBS) && InAppBilling.getSubscriptionSkus().contains(purchase));
            }

            // An id appearing twice, for example from two purchases, is returned once.
            if (isInType && !list.contains(purchase)) {
                list.add(purchase);
            }
        }
        return list;
    }

    public static List<String> getActiveSubscriptions(@NonNull Context context) {
        return filterPurchases(context, BillingClient.ProductType.SUBS);
    }

    public static List<String> getOwnedProducts(@NonNull Context context) {
        return filterPurchases(context, BillingClient.ProductType.INAPP);
    }

    public static void setPurchases(@NonNull Context context, @Nullable List<Purchase> purchaseList) {
        List<String> idList = new ArrayList<>();
        if (purchaseList != null) {
            for (Purchase purchase : purchaseList) {
                // A purchase can carry several product ids; all are stored, from in-app and
                // subscription purchases alike.
                idList.addAll(purchase.getProducts());
            }
        }
        // apply writes to disk in the background. A null list stores an empty string, which reads
        // back as null.
        getPrefs(context)
                .edit().putString(PURCHASES, TextUtils.join(",", idList)).apply(); //$NON-NLS-1$
    }
}
