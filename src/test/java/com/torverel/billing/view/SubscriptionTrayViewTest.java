/*
 * Tests how configuring the subscription tray with a PaywallConfig drives its listener. It checks
 * which product ids the tray requests, whether it reports the top close button visible, and
 * whether the not-now text shows and reports a click. A Recorder listener captures these calls
 * into lists and a counter. Each test inflates the tray from the subscription activity's binding
 * using the application context.
 */
package com.torverel.billing.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.billingclient.api.ProductDetails;
import com.telvorix.solitairesdk.databinding.ActivitySubscriptionBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listener.SubscriptionTrayListener;
import paywall.BadgeType;
import paywall.CloseButtonType;
import paywall.PaywallConfig;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTrayViewTest {

    /**
     * Records only the three callbacks the tests check; the others are empty.
     */
    static class Recorder implements SubscriptionTrayListener {
        final List<String> requested = new ArrayList<>();
        final List<Boolean> closeTopVisible = new ArrayList<>();
        int notNow;

        @Override public void loadProductDetails(@NonNull List<String> productIds) { requested.addAll(productIds); }
        @Override public void onProductDetailsBind(@NonNull SubscriptionOptionView view, @NonNull ProductDetails details) {}
        @Override public void onProductSelected(@NonNull String productId) {}
        @Override public void onPurchaseClicked(@NonNull String productId) {}
        @Override public void onCloseTopButtonVisibilityChanged(boolean visible) { closeTopVisible.add(visible); }
        @Override public void onNotNotClicked() { notNow++; }
        @Override public void onRestoreClicked() {}
    }

    private SubscriptionTrayView inflateTray() {
        Application app = RuntimeEnvironment.getApplication();
        // The theme is set on the application because the layout is inflated from the application
        // context, not from an activity.
        app.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        return ActivitySubscriptionBinding.inflate(LayoutInflater.from(app)).subscriptionTrayView;
    }

    @Test
    public void trayAsksForBothProductsAndShowsTheTopCloseButton() {
        SubscriptionTrayView tray = inflateTray();
        Recorder listener = new Recorder();
        // With the third argument true and a TOP_BUTTON close type, the tray is expected to
        // request both ids in order and report the top button visible exactly once.
        tray.configure(new PaywallConfig("yearly", "monthly", true, CloseButtonType.TOP_BUTTON, 0, true, null, false,
                BadgeType.DISCOUNT_PERCENTAGE), "https://example.com/privacy", listener);

        assertEquals(Arrays.asList("yearly", "monthly"), listener.requested);
        assertEquals(Arrays.asList(true), listener.closeTopVisible);
    }

    @Test
    public void withoutDiscountOnlyTheFirstProductIsAskedAndNotNowCloses() {
        SubscriptionTrayView tray = inflateTray();
        Recorder listener = new Recorder();
        // With the third argument false and no badge type, only the first id is requested. The
        // NOT_NOW_TEXT close type reports the top button hidden.
        tray.configure(new PaywallConfig("yearly", "monthly", false, CloseButtonType.NOT_NOW_TEXT, 0, true, null, false,
                null), "https://example.com/privacy", listener);

        assertEquals(Arrays.asList("yearly"), listener.requested);
        assertEquals(Arrays.asList(false), listener.closeTopVisible);
        View notNow = tray.findViewById(com.torverel.billing.R.id.text_not_now);
        assertEquals(View.VISIBLE, notNow.getVisibility());
        notNow.performClick();
        // Exactly 1 checks that a single click reaches onNotNotClicked once and not more.
        assertTrue(listener.notNow == 1);
    }
}
