package listener;

import androidx.annotation.NonNull;

import com.android.billingclient.api.ProductDetails;
import com.torverel.billing.view.SubscriptionOptionView;

import java.util.List;

/**
 * What the subscription tray asks of the screen that hosts it (written from SubscriptionActivity, which implements it).
 */
public interface SubscriptionTrayListener {
    void loadProductDetails(@NonNull List<String> productIds);
    void onProductDetailsBind(@NonNull SubscriptionOptionView view, @NonNull ProductDetails details);
    void onProductSelected(@NonNull String productId);
    void onPurchaseClicked(@NonNull String productId);
    void onCloseTopButtonVisibilityChanged(boolean visible);
    void onNotNotClicked();
    void onRestoreClicked();
}
