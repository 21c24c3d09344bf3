/*
 * Turns billing events into an ads-removed flag for the UI. On creation it registers with the
 * billing singleton and starts initialization. Each listener callback decides whether ads are on,
 * stores the subscriber state and posts the result to LiveData. A non-empty purchase list removes
 * ads, while an empty one removes them only when isForcePlayPass is set. A new purchase also
 * restarts the main activity in a fresh task.
 */
package com.telvorix.solitairesdk.iab;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.telvorix.ads.Ivory;
import com.telvorix.promo.MarketingPromoHelper;
import com.telvorix.solitairesdk.TrackingReporter;
import com.telvorix.solitairesdk.activities.SolitaireFragmentActivity;

import java.util.List;

public class InAppBillingViewModel extends AndroidViewModel implements InAppBilling.Listener {
    private static final String TAG = "InAppBillingViewModel";

    /** The billing errors IabUtils turns into a message. */
    public enum ErrorType {
        PURCHASE_ERROR, PRODUCT_NOT_FOUND, INVALID_SIGNATURE, ALREADY_OWNED
    }

    private final MutableLiveData<Boolean> isAdsRemoved = new MutableLiveData<>();

    public InAppBillingViewModel(@NonNull Application application) {
        super(application);
        // Registering before initialize means the first results from this start reach this model.
        InAppBilling.getInstance(application).addListener(this);
        InAppBilling.getInstance(application).initialize();
    }

    public static InAppBillingViewModel get(FragmentActivity activity) {
        return new ViewModelProvider(activity).get(InAppBillingViewModel.class);
    }

    private void checkIfAdsRemoved(List<Purchase> purchaseList, boolean newPurchase) {
        if (purchaseList == null || purchaseList.isEmpty()) {
            if (SubscriptionManager.INSTANCE.isForcePlayPass(getApplication())) {
                onAdsRemoved(newPurchase);
            } else {
                onAdsEnabled();
            }
        } else {
            onAdsRemoved(newPurchase);
        }
    }

    private void onAdsEnabled() {
        SubscriptionManager.INSTANCE.setSubscriber(getApplication(), false);
        // postValue lets callbacks on any thread update the flag.
        isAdsRemoved.postValue(false);
    }

    private void onAdsRemoved(boolean newPurchase) {
        Ivory.disableAds();
        SubscriptionManager.INSTANCE.setSubscriber(getApplication(), true);
        isAdsRemoved.postValue(true);
        if (newPurchase) {
            // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK drops
            // the existing back stack so the main screen is rebuilt.
            getApplication().startActivity(new Intent(getApplication(),
                    SolitaireFragmentActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    public LiveData<Boolean> getIsAdsRemoved() {
        return isAdsRemoved;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The singleton outlives this model, so unregistering stops it from calling a cleared
        // model.
        InAppBilling.getInstance(getApplication()).removeListener(this);
    }

    @Override
    public void onConnectionError() {
        // On a lost connection the stored subscriber state decides, so a known subscriber stays
        // ad-free while offline.
        if (SubscriptionManager.INSTANCE.isSubscriber(getApplication())) {
            onAdsRemoved(false);
        } else {
            onAdsEnabled();
        }
    }

    @Override
    public void onNoPurchasesFound() {
        if (SubscriptionManager.INSTANCE.isForcePlayPass(getApplication())) {
            onAdsRemoved(false);
        } else {
            onAdsEnabled();
            MarketingPromoHelper.INSTANCE.premiumStatusChanged(false);
        }
    }

    @Override
    public void onProductsLoaded(List<ProductDetails> productsList) {
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchaseList, boolean newPurchase) {
        checkIfAdsRemoved(purchaseList, newPurchase);
        // Premium status is reported as true on every update, whatever checkIfAdsRemoved decided.
        MarketingPromoHelper.INSTANCE.premiumStatusChanged(true);
        if (newPurchase) {
            // Only the first product of the first purchase is reported; new-purchase lists come
            // from onPurchasesUpdated, which never passes an empty list.
            MarketingPromoHelper.INSTANCE.productPurchased(purchaseList.get(0).getProducts().get(0));
        }
        TrackingReporter.updateUserProperties(getApplication());
    }

    public void restorePurchases() {
        // Results arrive later through the listener callbacks above.
        InAppBilling.getInstance(getApplication()).checkPurchases();
    }
}
