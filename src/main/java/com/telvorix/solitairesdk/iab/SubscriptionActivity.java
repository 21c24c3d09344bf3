/*
 * Shows the subscription paywall. It styles the tray, configures it from remote JSON config and
 * registers with the shared InAppBilling instance on every resume. Billing results arrive through
 * InAppBilling.Listener, and product lists are pushed to the tray on the UI thread. Tray events
 * such as purchase, close and "not now" come back through SubscriptionTrayListener. A boolean
 * extra records whether leaving should notify Ivory that the screen followed a won game. A premium
 * purchase disables ads and restarts the main activity in a fresh task.
 */
package com.telvorix.solitairesdk.iab;

import paywall.PaywallConfig;
import listener.SubscriptionTrayListener;
import databinding.SubscriptionTrayBinding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.torverel.billing.view.SubscriptionOptionView;
import com.torverel.ivorysdk.core.Ivory_Java;
import com.telvorix.ads.Ivory;
import com.telvorix.promo.MarketingPromoHelper;
import com.telvorix.remoteconfig.GlobalRemoteConfig;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.TrackingReporter;
import com.telvorix.solitairesdk.activities.SolitaireFragmentActivity;
import com.telvorix.solitairesdk.databinding.ActivitySubscriptionBinding;

import java.util.List;

import kotlin.Unit;

import org.json.JSONException;

public class SubscriptionActivity extends AppCompatActivity implements InAppBilling.Listener, SubscriptionTrayListener {

    /**
     * The three exit paths (back, close button and "not now") read this extra with a false
     * default. Intents from newIntent or show(context) therefore never trigger the exit
     * notification.
     */
    private static final String SHOW_INTERSTITIAL_ON_EXIT = "showInterstitialOnExit";

    private ActivitySubscriptionBinding binding;

    public static Intent newIntent(Context context) {
        return new Intent(context, SubscriptionActivity.class);
    }

    public static void show(Context context) {
        show(context, false);
    }

    public static void show(Context context, boolean onExitAfterGameWon) {
        context.startActivity(new Intent(context, SubscriptionActivity.class).putExtra(SHOW_INTERSTITIAL_ON_EXIT, onExitAfterGameWon));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getIntent().getBooleanExtra(SHOW_INTERSTITIAL_ON_EXIT, false)) {
            Ivory.onExitSubscriptionAfterGameWon();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySubscriptionBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        setupButtons();

        setupSubscriptionTray();

        TrackingReporter.trackSubscriptionShown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only once in onCreate, so addListener and initialize are
        // called again after returning from another screen. The listener is removed only in
        // onDestroy.
        setupBilling();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding = null;
        }
        // Detaches this activity from the shared InAppBilling instance so it is no longer notified
        // after destruction.
        InAppBilling.getInstance(this).removeListener(this);
    }

    private void setupButtons() {
        binding.buttonClose.setOnClickListener(this::handleCloseClick);
    }

    private void handleCloseClick(View v) {
        finish();
        if (getIntent().getBooleanExtra(SHOW_INTERSTITIAL_ON_EXIT, false)) {
            Ivory.onExitSubscriptionAfterGameWon();
        }
    }

    /**
     * Gives both option rows the same checkbox tint. Index 0 or 1 selects the
     * SubscriptionTrayStyler variant, so only the first row's item also gets a white background.
     */
    private Unit styleTray(SubscriptionTrayBinding subscriptionTrayBinding) {
        int deepBlue = ContextCompat.getColor(this, R.color.ct_deep_blue);

        // ColorStateList checks state sets in order and pairs colors by index, so unchecked items
        // get gray and checked items get deep blue.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked},
        };

        ColorStateList colorStateList = new ColorStateList(
                states,
                new int[]{
                        ContextCompat.getColor(this, R.color.ct_text_gray),
                        deepBlue
                }
        );

        subscriptionTrayBinding.getOptionViewFirst().setBackgroundResource(R.drawable.round_rect_blue_white);
        subscriptionTrayBinding.getOptionViewFirst().setStyle(new SubscriptionTrayStyler(colorStateList, 0));
        subscriptionTrayBinding.getOptionViewSecond().setBackgroundResource(R.drawable.round_rect_blue_white);
        subscriptionTrayBinding.getOptionViewSecond().setStyle(new SubscriptionTrayStyler(colorStateList, 1));
        subscriptionTrayBinding.getTryItNowButton().setBackgroundResource(R.drawable.purplecard);
        subscriptionTrayBinding.getTryItNowButton().setTextColor(Color.BLACK);
        subscriptionTrayBinding.getTryItNowButton().setContentDescription(getString(R.string.mostPopularPlan));

        subscriptionTrayBinding.getTitleTextview().setTextColor(Color.BLACK);
        subscriptionTrayBinding.getTextUnderTryItNow().setTextColor(deepBlue);
        subscriptionTrayBinding.getSubscribeDisclaimerTextview().setTextColor(deepBlue);
        subscriptionTrayBinding.getTextNotNow().setTextColor(deepBlue);

        return null;
    }

    @SuppressLint("RestrictedApi")
    private void setupSubscriptionTray() {
        binding.subscriptionTrayView.setStyle(this::styleTray);
        // If the remote string fails to parse, the error is logged and subscriptionConfig stays
        // null. The tray is then simply left unconfigured.
        PaywallConfig subscriptionConfig = null;
        try {
            subscriptionConfig = com.bumptech.glide.c_2.y(GlobalRemoteConfig.subscriptionConfig());
        } catch (JSONException e) {
            Log.e("SubscriptionActivity", "Malformed JSON?", e);
        }

        if (subscriptionConfig != null) {
            binding.subscriptionTrayView.configure(subscriptionConfig, Ivory_Java.ConsentHelper.GetPrivacyPolicyURL(), this);
        }
    }

    private void setupBilling() {
        InAppBilling billing = InAppBilling.getInstance(this);
        billing.addListener(this);
        billing.initialize();
    }

    @Override
    public void onProductsLoaded(List<ProductDetails> productDetails) {
        // showProducts touches views, so it is posted with runOnUiThread, which runs it at once if
        // already on the main thread.
        runOnUiThread(() -> showProducts(productDetails));
    }

    /**
     * Shows the products in the UI.
     */
    private void showProducts(List<ProductDetails> productDetails) {
        // Skips callbacks that land after the activity is finishing or destroyed, when binding may
        // already be null. It also returns on an empty list, since get(0) follows.
        if (isDestroyed() || isFinishing() || productDetails.isEmpty()) return;

        ProductDetails product1 = productDetails.get(0);
        // Only the first product's type is checked. A list starting with a subscription is passed
        // to the tray whole; anything else is ignored.
        if (!product1.getProductType().equalsIgnoreCase(BillingClient.ProductType.SUBS)) return;

        binding.subscriptionTrayView.applyProductDetails(productDetails);
    }

    @Override
    public void onPurchaseClicked(@NonNull String productId) {
        InAppBilling.getInstance(this).purchase(this, productId);
    }

    @Override
    public void onCloseTopButtonVisibilityChanged(boolean visible) {
        binding.buttonClose.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNoPurchasesFound() {
        MarketingPromoHelper.INSTANCE.premiumStatusChanged(false);
    }

    @Override
    public void onNotNotClicked() {
        if (getIntent().getBooleanExtra(SHOW_INTERSTITIAL_ON_EXIT, false)) {
            Ivory.onExitSubscriptionAfterGameWon();
        }
        finish();
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases, boolean premium) {
        MarketingPromoHelper.INSTANCE.premiumStatusChanged(true);
        TrackingReporter.updateUserProperties(this);
        // Only a premium result leaves the screen. SolitaireFragmentActivity is started with
        // NEW_TASK and CLEAR_TASK, which wipes the existing back stack.
        if (premium) {
            Ivory.disableAds();
            finish();
            startActivity(new Intent(this, SolitaireFragmentActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            // Requires a non-empty purchases list whose first purchase has at least one product
            // whenever premium is true.
            MarketingPromoHelper.INSTANCE.productPurchased(purchases.get(0).getProducts().get(0));
        }
    }

    /**
     * These tray and billing callbacks do nothing on this screen.
     */
    @Override
    public void loadProductDetails(@NonNull List<String> productIds) {}

    @Override
    public void onConnectionError() {}

    @Override
    public void onProductDetailsBind(@NonNull SubscriptionOptionView view, @NonNull ProductDetails details) {}

    @Override
    public void onProductSelected(@NonNull String productId) {}

    @Override
    public void onRestoreClicked() {}
}
