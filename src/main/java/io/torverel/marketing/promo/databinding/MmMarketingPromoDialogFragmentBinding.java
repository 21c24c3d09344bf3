/*
 * Gives typed access to the views of the mm_marketing_promo_dialog_fragment layout, whose root is
 * a ScrollView. inflate always inflates detached and, if asked, adds the root to the parent
 * itself, so bind receives the layout root either way. bind looks up each required child by id in
 * a fixed order and builds the binding only when all seventeen are found. The first missing view
 * ends the lookup, and its resource name goes into a NullPointerException.
 */
package io.torverel.marketing.promo.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torverel.marketing.promo.R;

/**
 * This class holds a reference to the views for the mm_marketing_promo_dialog_fragment.xml
 * It's used to inflate the view and prevent repeated calls to findViewById
 */
@SuppressLint("NonConstantResourceId")
public final class MmMarketingPromoDialogFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is typed as ScrollView because bind casts the layout root to that
     * type.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final FrameLayout restoreButton;

    @NonNull
    public final TextView restoreButtonText;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout featuresContainer;

    @NonNull
    public final LinearLayout bottomContentContainer;

    @NonNull
    public final TextView promoTitleText;

    @NonNull
    public final TextView promoPriceText;

    @NonNull
    public final FrameLayout promoButton;

    @NonNull
    public final TextView promoButtonText;

    @NonNull
    public final TextView legalInfoText;

    @NonNull
    public final TextView termsOfServiceText;

    /**
     * The divider between the terms and privacy links is a TextView in this layout, not a plain
     * View.
     */
    @NonNull
    public final TextView termsAndPrivacyDivider;

    @NonNull
    public final TextView privacyPolicyText;

    /**
     * Private: instances come only from bind, which has already checked every view for null.
     */
    private MmMarketingPromoDialogFragmentBinding(@NonNull ScrollView rootView, @NonNull LinearLayout contentContainer, @NonNull ImageView closeButton, @NonNull FrameLayout restoreButton, @NonNull TextView restoreButtonText, @NonNull ImageView headerImage, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull LinearLayout featuresContainer, @NonNull LinearLayout bottomContentContainer, @NonNull TextView promoTitleText, @NonNull TextView promoPriceText, @NonNull FrameLayout promoButton, @NonNull TextView promoButtonText, @NonNull TextView legalInfoText, @NonNull TextView termsOfServiceText, @NonNull TextView termsAndPrivacyDivider, @NonNull TextView privacyPolicyText) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.closeButton = closeButton;
        this.restoreButton = restoreButton;
        this.restoreButtonText = restoreButtonText;
        this.headerImage = headerImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.featuresContainer = featuresContainer;
        this.bottomContentContainer = bottomContentContainer;
        this.promoTitleText = promoTitleText;
        this.promoPriceText = promoPriceText;
        this.promoButton = promoButton;
        this.promoButtonText = promoButtonText;
        this.legalInfoText = legalInfoText;
        this.termsOfServiceText = termsOfServiceText;
        this.termsAndPrivacyDivider = termsAndPrivacyDivider;
        this.privacyPolicyText = privacyPolicyText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MmMarketingPromoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no layout params, because there is
        // no parent to generate them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MmMarketingPromoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params. Attaching is done by
        // hand below because inflating with attach set to true would return the parent, not the
        // root that bind needs.
        View root = inflater.inflate(R.layout.mm_marketing_promo_dialog_fragment, parent, false);
        if (attachToParent) {
            // attachToParent set to true requires a non-null parent; with a null parent this line
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MmMarketingPromoDialogFragmentBinding bind(@NonNull View rootView) {
        // id holds the id currently being looked up, so after a break it names the view that was
        // missing.
        int id;
        // This is a labelled block: any break skips the constructor call and falls through to the
        // throw after the block.
        missingId: {
            id = R.id.content_container;
            // findChildViewById searches the root's children and their descendants, but not the
            // root itself.
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.restore_button;
            FrameLayout restoreButton = ViewBindings.findChildViewById(rootView, id);
            if (restoreButton == null) {
                break missingId;
            }

            id = R.id.restore_button_text;
            TextView restoreButtonText = ViewBindings.findChildViewById(rootView, id);
            if (restoreButtonText == null) {
                break missingId;
            }

            id = R.id.header_image;
            ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.features_container;
            LinearLayout featuresContainer = ViewBindings.findChildViewById(rootView, id);
            if (featuresContainer == null) {
                break missingId;
            }

            id = R.id.bottom_content_container;
            LinearLayout bottomContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContentContainer == null) {
                break missingId;
            }

            id = R.id.promo_title_text;
            TextView promoTitleText = ViewBindings.findChildViewById(rootView, id);
            if (promoTitleText == null) {
                break missingId;
            }

            id = R.id.promo_price_text;
            TextView promoPriceText = ViewBindings.findChildViewById(rootView, id);
            if (promoPriceText == null) {
                break missingId;
            }

            id = R.id.promo_button;
            FrameLayout promoButton = ViewBindings.findChildViewById(rootView, id);
            if (promoButton == null) {
                break missingId;
            }

            id = R.id.promo_button_text;
            TextView promoButtonText = ViewBindings.findChildViewById(rootView, id);
            if (promoButtonText == null) {
                break missingId;
            }

            id = R.id.legal_info_text;
            TextView legalInfoText = ViewBindings.findChildViewById(rootView, id);
            if (legalInfoText == null) {
                break missingId;
            }

            id = R.id.terms_of_service_text;
            TextView termsOfServiceText = ViewBindings.findChildViewById(rootView, id);
            if (termsOfServiceText == null) {
                break missingId;
            }

            id = R.id.terms_and_privacy_divider;
            TextView termsAndPrivacyDivider = ViewBindings.findChildViewById(rootView, id);
            if (termsAndPrivacyDivider == null) {
                break missingId;
            }

            // This is the last required view. Reaching the constructor means all seventeen lookups
            // succeeded.
            id = R.id.privacy_policy_text;
            TextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyText == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ScrollView; any other root type throws
            // ClassCastException here.
            return new MmMarketingPromoDialogFragmentBinding((ScrollView) rootView, contentContainer, closeButton, restoreButton, restoreButtonText, headerImage, titleText, subtitleText, featuresContainer, bottomContentContainer, promoTitleText, promoPriceText, promoButton, promoButtonText, legalInfoText, termsOfServiceText, termsAndPrivacyDivider, privacyPolicyText);
        }
        // getResourceName gives the full name, such as package:id/close_button, for the first
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so a layout that no longer matches this binding fails at
        // bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
