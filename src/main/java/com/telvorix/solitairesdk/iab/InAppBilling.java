/*
 * Wraps the Play Billing client in one process-wide object. It connects, queries product details
 * and owned purchases for the id lists chosen by the pack configuration, caches details by product
 * id for purchase flows, and reports to registered listeners. A load round resets its flags and
 * purchase list and starts async queries for one-time products and, when configured,
 * subscriptions. Each reply goes through checkIfPurchasesLoaded, which publishes only after every
 * expected query has succeeded, saving ids through PurchasesManager first. New purchases come in
 * through onPurchasesUpdated, where they are signature-checked, acknowledged and sent to listeners
 * marked as new.
 */
package com.telvorix.solitairesdk.iab;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.telvorix.solitairesdk.activities.ConfigHolder;

import java.util.Objects;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InAppBilling implements PurchasesUpdatedListener {
    private static final String TAG = "InAppBilling";

    private static final String REMOVE_ADS_SKU = "com.tesseract.solitaireremoveads"; //$NON-NLS-1$
    private static final String SUBSCRIPTION_SKU = "com.tesseract.solitaireannualsubscription1";

    private static final String REMOVE_ADS_SKU_MEGA = "smp_ad_free";
    private static final String SUBSCRIPTION_SKU_MEGA = SUBSCRIPTION_SKU;
    private static final String UNLOCK_ALL_IAP = "com.tesseract.unlockall";
    private static final String IAP_ONETIME = "com.ssp.onetime";
    private static final String IAP_ONETIME02 = "com.ssp.onetime02";

    private static final String SUBSCRIPTION_MARKETING_PROMO_ANNUAL_60 = "marketing_promo_annual_60";
    private static final String SUBSCRIPTION_MARKETING_PROMO_ANNUAL_75 = "marketing_promo_annual_75";

    private static final String SSP_MEMBERSHIP_ANNUAL_OFFER = "ssp_membership_annual_offer";
    private static final String SSP_MEMBERSHIP_ANNUAL_TRIAL = "ssp_membership_annual_trial";
    private static final String SSP_MEMBERSHIP_MONTHLY = "ssp_membership_monthly";
    private static final String SSP_MEMBERSHIP_WEEKLY = "ssp_membership_weekly";

    private static final String SMP_MEMBERSHIP_ANNUAL_OFFER = "smp_membership_annual_offer";
    private static final String SMP_MEMBERSHIP_ANNUAL_TRIAL = "smp_membership_annual_trial";
    private static final String SMP_MEMBERSHIP_MONTHLY = "smp_membership_monthly";
    private static final String SMP_MEMBERSHIP_WEEKLY = "smp_membership_weekly";

    private static final String SMP_UNLOCK_ALL_IAP = "com.smp.unlockall";
    private static final String SMP_IAP_ONETIME = "com.smp.onetime";
    private static final String SMP_IAP_ONETIME02 = "com.smp.onetime02";

    private static final String SMP_SUBSCRIPTION_MARKETING_PROMO_ANNUAL_60 = SUBSCRIPTION_MARKETING_PROMO_ANNUAL_60;
    private static final String SMP_SUBSCRIPTION_MARKETING_PROMO_ANNUAL_75 = SUBSCRIPTION_MARKETING_PROMO_ANNUAL_75;

    /**
     * Created on the first getInstance call and then reused.
     */
    private static InAppBilling INSTANCE;

    private final Context context;
    /**
     * A set, so registering the same listener twice adds it once; iteration order is undefined, so
     * listeners should not depend on being called in any order.
     */
    private final Set<Listener> listeners = new HashSet<>();
    /**
     * Null until connectToBillingClient runs; each connect attempt replaces it with a new client.
     */
    private BillingClient billingClient;
    /**
     * Filled from product-detail replies, keyed by product id. Entries are overwritten but never
     * removed, and purchase does nothing for an id missing here, so details must be loaded before
     * a flow can start.
     */
    private final Map<String, ProductDetails> productsMap = new HashMap<>();

    /**
     * Chooses between two parallel lists of four one-time product ids according to the mega-pack
     * flag; PurchasesManager also uses this list to filter stored ids.
     */
    public static List<String> getIapSkus() {
        List<String> iapSkus = new ArrayList<>();
        if (ConfigHolder.getConfig().isMegaPack()) {
            iapSkus.add(REMOVE_ADS_SKU_MEGA);
            iapSkus.add(SMP_UNLOCK_ALL_IAP);
            iapSkus.add(SMP_IAP_ONETIME);
            iapSkus.add(SMP_IAP_ONETIME02);
        } else {
            iapSkus.add(REMOVE_ADS_SKU);
            iapSkus.add(UNLOCK_ALL_IAP);
            iapSkus.add(IAP_ONETIME);
            iapSkus.add(IAP_ONETIME02);
        }
        return iapSkus;
    }

    public static InAppBilling getInstance(Context context) {
        if (INSTANCE == null) {
            // Keeps the application context rather than the caller's, so a passed activity is not
            // held by the singleton.
            INSTANCE = new InAppBilling(context.getApplicationContext());
        }
        return INSTANCE;
    }

    /**
     * Returns the base annual subscription id whatever the free-pack setting; subscribe passes
     * this id to purchase.
     */
    public static String getSubscriptionSku() {
        if (ConfigHolder.getConfig().isFreePack()) {
            return SUBSCRIPTION_SKU;
        }
        return SUBSCRIPTION_SKU;
    }

    /**
     * Seven subscription ids for each pack variant; the first entry is the same base id in both
     * lists because the mega constant aliases it.
     */
    public static List<String> getSubscriptionSkus() {
        List<String> skus = new ArrayList<>();

        if (ConfigHolder.getConfig().isMegaPack()) {
            skus.add(SUBSCRIPTION_SKU_MEGA);
            skus.add(SMP_SUBSCRIPTION_MARKETING_PROMO_ANNUAL_60);
            skus.add(SMP_SUBSCRIPTION_MARKETING_PROMO_ANNUAL_75);
            skus.add(SMP_MEMBERSHIP_ANNUAL_OFFER);
            skus.add(SMP_MEMBERSHIP_ANNUAL_TRIAL);
            skus.add(SMP_MEMBERSHIP_MONTHLY);
            skus.add(SMP_MEMBERSHIP_WEEKLY);
        } else {
            skus.add(SUBSCRIPTION_SKU);
            skus.add(SUBSCRIPTION_MARKETING_PROMO_ANNUAL_60);
            skus.add(SUBSCRIPTION_MARKETING_PROMO_ANNUAL_75);
            skus.add(SSP_MEMBERSHIP_ANNUAL_OFFER);
            skus.add(SSP_MEMBERSHIP_ANNUAL_TRIAL);
            skus.add(SSP_MEMBERSHIP_MONTHLY);
            skus.add(SSP_MEMBERSHIP_WEEKLY);
        }
        return skus;
    }

    /**
     * Collects verified, purchased items from both queries of one load round. The same list object
     * is then handed to PurchasesManager and to listeners.
     */
    private final List<Purchase> allPurchases = new ArrayList<>();

    /**
     * Completion flags for the current round; each is set only when its query returns OK with a
     * non-null list.
     */
    private boolean inAppPurchasesLoaded;
    private boolean subscriptionsLoaded;

    private InAppBilling(Context context) {
        this.context = context;
    }

    private void acknowledge(Purchase purchase) {
        // Play Billing refunds purchases left unacknowledged, so new ones are acknowledged here;
        // ones already acknowledged are skipped.
        if (purchase.isAcknowledged()) return;

        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new PurchaseAcknowledgeListener(purchase));
    }

    private void checkIfPurchasesLoaded(final String skuType,
                                        @NonNull final BillingResult billingResult,
                                        List<Purchase> purchaseList) {
        // A failed reply or a null list adds nothing and leaves its flag unset, so publishing
        // waits for a later successful round.
        if (billingResult.getResponseCode() == BillingResponseCode.OK
                && purchaseList != null) {
            for (Purchase purchase : purchaseList) {
                // Pending items and items whose signature check fails are left out of the
                // published list.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                        && verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                    allPurchases.add(purchase);
                }
            }
            if (skuType.equals(BillingClient.ProductType.INAPP)) {
                inAppPurchasesLoaded = true;
            } else if (skuType.equals(BillingClient.ProductType.SUBS)) {
                subscriptionsLoaded = true;
            }
        }

        // Publishing needs the in-app reply, plus the subscription reply when subscriptions are
        // configured. Example: with subscriptions on, the in-app reply sets its flag but publishes
        // nothing, and the subscription reply then publishes the combined list.
        if (inAppPurchasesLoaded) {
            if (!ConfigHolder.getConfig().hasSubscription() || subscriptionsLoaded) {
                onPurchasesLoaded(allPurchases);
            }
        }
    }

    /**
     * Builds a new client with this object as the purchase listener and pending one-time purchases
     * enabled, then starts the async connection. Products and purchases load only after setup
     * finishes.
     */
    private void connectToBillingClient() {
        billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases(
                        PendingPurchasesParams.newBuilder()
                                .enableOneTimeProducts()
                                .build()
                )
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                // A dropped connection is only reported; a later initialize or checkPurchases
                // finds the client not ready and builds a new one.
                for (Listener listener : listeners) {
                    listener.onConnectionError();
                }
            }

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // Only BILLING_UNAVAILABLE counts as a setup error; any other code, including
                // other failures, goes on to loadProducts.
                if (billingResult.getResponseCode() == BillingResponseCode.BILLING_UNAVAILABLE) {
                    for (Listener listener : listeners) {
                        listener.onConnectionError();
                    }
                } else {
                    loadProducts();
                }
            }
        });
    }

    private void loadProducts() {
        // Product-detail and purchase queries are started together without waiting on each other.
        loadProducts(BillingClient.ProductType.INAPP, getIapSkus(), new BillingResponseListener(this));
        if (ConfigHolder.getConfig().hasSubscription()) {
            loadProducts(BillingClient.ProductType.SUBS, getSubscriptionSkus(), new BillingResponseListener(this));
        }
        loadPurchases();
    }

    private void loadPurchases() {
        // Reset before querying so that flags and items from an earlier round cannot count toward
        // this one.
        inAppPurchasesLoaded = false;
        subscriptionsLoaded = false;
        allPurchases.clear();
        QueryPurchasesParams inAppPurchaseParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();

        billingClient.queryPurchasesAsync(inAppPurchaseParams,
                new PurchasesQueryListener(InAppBilling.this, BillingClient.ProductType.INAPP));
        if (ConfigHolder.getConfig().hasSubscription()) {
            QueryPurchasesParams subscriptionsParams = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build();
            billingClient.queryPurchasesAsync(subscriptionsParams,
                    new PurchasesQueryListener(InAppBilling.this, BillingClient.ProductType.SUBS));
        }
    }

    private void onNoPurchasesFound() {
        for (Listener listener : listeners) {
            listener.onNoPurchasesFound();
        }
    }

    private void onProductDetailsLoaded(BillingResult billingResult, QueryProductDetailsResult result) {
        // A non-OK reply leaves productsMap unchanged and notifies no listener.
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            onProductsLoaded(result.getProductDetailsList());
        }
    }

    private void onProductsLoaded(List<ProductDetails> productsList) {
        // In-app and subscription details arrive in separate replies; each is merged into the
        // shared map, and listeners receive only that reply's batch.
        for (ProductDetails productDetails : productsList) {
            productsMap.put(productDetails.getProductId(), productDetails);
        }
        for (Listener listener : listeners) {
            listener.onProductsLoaded(productsList);
        }
    }

    private void onPurchasesLoaded(List<Purchase> purchaseList) {
        // Ids are saved before listeners run, so a listener reading PurchasesManager sees the new
        // state; newPurchase is false because these are loaded, not just bought.
        PurchasesManager.setPurchases(context, purchaseList);
        for (Listener listener : listeners) {
            listener.onPurchasesUpdated(purchaseList, false);
        }
    }

    private boolean verifyValidSignature(String signedData, String signature) {
        try {
            // Verifies the signed JSON against the license key from KeyProvider; an IOException is
            // logged and counted as invalid.
            return Security.verifyPurchase(KeyProvider.provide(), signedData, signature);
        } catch (IOException e) {
            Log.e(TAG, "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * When already connected, this only re-queries purchases; otherwise it connects, which then
     * loads products and purchases. When isUseAmazon is set, no client is built and listeners are
     * told no purchases were found.
     */
    public void checkPurchases() {
        if (billingClient != null && billingClient.isReady()) {
            loadPurchases();
        } else {
            if (!ConfigHolder.getConfig().isUseAmazon()) {
                connectToBillingClient();
            } else {
                onNoPurchasesFound();
            }
        }
    }

    /**
     * Ends the connection but keeps the reference; isReady is then false, so the next initialize
     * or checkPurchases builds a new client.
     */
    public void destroy() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    /**
     * Same branching as checkPurchases, but a connected client also reloads product details before
     * purchases.
     */
    public void initialize() {
        if (billingClient != null && billingClient.isReady()) {
            loadProducts();
        } else {
            if (!ConfigHolder.getConfig().isUseAmazon()) {
                connectToBillingClient();
            } else {
                onNoPurchasesFound();
            }
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingResponseCode.OK
                && purchases != null) {
            List<Purchase> completedPurchases = new ArrayList<>();
            for (Purchase purchase : purchases) {
                // A single purchase failing verification ends handling of the whole batch: no
                // listener is notified, not even for purchases checked before it.
                if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                    purchase.toString();
                    return;
                }
                // Pending purchases are neither acknowledged nor reported here.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                acknowledge(purchase);
                completedPurchases.add(purchase);
            }
            // A batch with nothing completed, for example one pending purchase, notifies no one.
            if (completedPurchases.isEmpty()) {
                return;
            }
            for (Listener listener : listeners) {
                listener.onPurchasesUpdated(completedPurchases, true);
            }
        } else {
            // Any non-OK code, such as a user cancel, or a null list is reported as no purchases
            // found.
            onNoPurchasesFound();
        }
    }

    public void purchase(Activity activity, String sku) {
        ProductDetails productDetails = productsMap.get(sku);

        if (productDetails == null) {
            return;
        }

        BillingFlowParams.ProductDetailsParams.Builder builder =
                BillingFlowParams.ProductDetailsParams
                        .newBuilder()
                        .setProductDetails(productDetails);
        // Subscriptions need an offer token. The first listed offer is used, and a subscription
        // with no offers starts no flow.
        if (productDetails.getProductType().equalsIgnoreCase(BillingClient.ProductType.SUBS)) {
            if (productDetails.getSubscriptionOfferDetails() == null
                    || productDetails.getSubscriptionOfferDetails().size() <= 0) {
                return;
            }
            builder.setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken());
        }
        List<BillingFlowParams.ProductDetailsParams> params = Collections.singletonList(builder.build());

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(params)
                .build();

        //Launch the purchase flow
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void subscribe(Activity activity) {
        purchase(activity, getSubscriptionSku());
    }

    private static void logAcknowledgeResult(Purchase purchase, BillingResult billingResult) {
        Objects.toString(purchase);
    }

    /**
     * Builds one query covering every id in skuList, all with the same product type, and sends the
     * reply to the given listener.
     */
    private void loadProducts(String skuType, List<String> skuList, ProductDetailsResponseListener responseListener) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String sku : skuList) {
            QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(skuType)
                    .build();
            products.add(product);
        }

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(products)
                        .build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, responseListener);
    }

    /**
     * newPurchase is true only for purchases reported from onPurchasesUpdated, and false for ones
     * published by a load round.
     */
    public interface Listener {
        void onConnectionError();
        void onNoPurchasesFound();
        void onProductsLoaded(List<ProductDetails> productsList);
        void onPurchasesUpdated(List<Purchase> purchaseList, boolean newPurchase);
    }

    /**
     * Each static nested listener holds the billing object explicitly and forwards to a
     * package-level static helper, which calls back into a private handler.
     */
    private static class BillingResponseListener implements ProductDetailsResponseListener {
        private final InAppBilling inAppBilling;

        public BillingResponseListener(InAppBilling inAppBilling) {
            this.inAppBilling = inAppBilling;
        }

        @Override
        public void onProductDetailsResponse(@NonNull BillingResult billingResult,
                                             @NonNull QueryProductDetailsResult result) {
            handleProductDetailsResult(inAppBilling, billingResult, result);
        }
    }

    private static class PurchaseAcknowledgeListener implements AcknowledgePurchaseResponseListener {

        private final Purchase purchase;

        public PurchaseAcknowledgeListener(Purchase purchase) {
            this.purchase = purchase;
        }

        @Override
        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
            InAppBilling.onAcknowledgeResult(purchase, billingResult);
        }
    }

    /**
     * Routes by the type it was created with: INAPP goes to the in-app handler, and any other type
     * goes to the subscription handler.
     */
    private static class PurchasesQueryListener implements PurchasesResponseListener {
        private final InAppBilling inAppBilling;
        private final String productType;

        public PurchasesQueryListener(InAppBilling inAppBilling, String productType) {
            this.inAppBilling = inAppBilling;
            this.productType = productType;
        }

        @Override
        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,
                                             @NonNull List<Purchase> list) {
            if (productType.equals(BillingClient.ProductType.INAPP)) {
                onInAppPurchasesResult(inAppBilling, billingResult, list);
            } else {
                onSubscriptionPurchasesResult(inAppBilling, billingResult, list);
            }
        }
    }

    static void handleProductDetailsResult(InAppBilling inAppBilling,
                                            BillingResult billingResult,
                                            QueryProductDetailsResult result) {
        inAppBilling.onProductDetailsLoaded(billingResult, result);
    }

    static void onAcknowledgeResult(Purchase purchase, BillingResult billingResult) {
        logAcknowledgeResult(purchase, billingResult);
    }

    static void onSubscriptionPurchasesResult(InAppBilling inAppBilling,
                                               BillingResult billingResult, List<Purchase> list) {
        inAppBilling.onSubscriptionPurchasesLoaded(billingResult, list);
    }

    static void onInAppPurchasesResult(InAppBilling inAppBilling,
                                        BillingResult billingResult,
                                        List<Purchase> purchases) {
        inAppBilling.onInAppPurchasesLoaded(billingResult, purchases);
    }

    private void onInAppPurchasesLoaded(BillingResult billingResult, List<Purchase> purchases) {
        checkIfPurchasesLoaded(BillingClient.ProductType.INAPP, billingResult, purchases);
    }

    private void onSubscriptionPurchasesLoaded(BillingResult billingResult, List<Purchase> purchases) {
        checkIfPurchasesLoaded(BillingClient.ProductType.SUBS, billingResult, purchases);
    }
}
