/*
 * Binds the three required children of the mm_marketing_promo_feature layout: an image and two
 * texts under a LinearLayout root. The inflate overloads and bind follow the same steps as
 * MmMarketingPromoDialogFragmentBinding. The layout is inflated detached and optionally added to
 * the parent. Each id is then looked up in turn, and the first missing one's name is thrown.
 */
package io.torverel.marketing.promo.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torverel.marketing.promo.R;

/**
 * This class holds a reference to the views for the mm_marketing_promo_feature.xml
 * It's used to inflate the view and prevent repeated calls to findViewById
 */
@SuppressLint("NonConstantResourceId")
public final class MmMarketingPromoFeatureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Private: only bind creates instances, after all three lookups have returned non-null views.
     */
    private MmMarketingPromoFeatureBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MmMarketingPromoFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MmMarketingPromoFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated detached; attaching happens by hand so that bind gets this root rather
        // than the parent.
        View root = inflater.inflate(R.layout.mm_marketing_promo_feature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MmMarketingPromoFeatureBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.title_text;
            // The lookup runs within this feature's own root, so the same ids in the dialog layout
            // cannot be matched here.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new MmMarketingPromoFeatureBinding((LinearLayout) rootView, imageView, titleText, subtitleText);
        }
        // id still holds the id whose lookup failed, which gives the name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
