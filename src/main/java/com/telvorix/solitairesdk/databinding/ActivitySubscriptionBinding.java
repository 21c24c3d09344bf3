/*
 * Binds the subscription screen's layout, including a SubscriptionTrayView, to typed references.
 * inflate builds the tree from activity_subscription and forwards the root to bind. bind checks
 * children by id in field order and builds the binding only when each required view exists. The
 * root is kept as a plain View with no cast, so the layout's top element may be any view type.
 * Five lookups are optional and may leave null fields; the rest stop binding with a
 * NullPointerException that names the first missing resource.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverel.billing.view.SubscriptionTrayView;
import com.telvorix.solitairesdk.R;

public final class ActivitySubscriptionBinding implements ViewBinding {
  /**
   * Typed as View because bind never casts it, and getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  /**
   * Null when the layout has no view with this id; bind accepts that.
   */
  @Nullable
  public final Barrier barrierMainContent;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView desc3;

  @NonNull
  public final TextView feature1;

  /**
   * Optional: bind accepts its absence, while feature1 is required.
   */
  @Nullable
  public final LinearLayout feature1Container;

  @NonNull
  public final TextView feature2;

  /**
   * Optional in the same way as feature1Container.
   */
  @Nullable
  public final LinearLayout feature2Container;

  @NonNull
  public final TextView feature3;

  /**
   * Optional in the same way as feature1Container.
   */
  @Nullable
  public final LinearLayout feature3Container;

  /**
   * Optional guideline, so callers must null-check it before use.
   */
  @Nullable
  public final Guideline guidelineVertical;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView imageAppIcon;

  /**
   * Required: binding fails if this view is absent.
   */
  @NonNull
  public final SubscriptionTrayView subscriptionTrayView;

  @NonNull
  public final TextView textAppName;

  @NonNull
  public final TextView textMembership;

  private ActivitySubscriptionBinding(@NonNull View rootView, @Nullable Barrier barrierMainContent,
      @NonNull ImageButton buttonClose, @NonNull TextView desc1, @NonNull TextView desc2,
      @NonNull TextView desc3, @NonNull TextView feature1, @Nullable LinearLayout feature1Container,
      @NonNull TextView feature2, @Nullable LinearLayout feature2Container,
      @NonNull TextView feature3, @Nullable LinearLayout feature3Container,
      @Nullable Guideline guidelineVertical, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull ImageView imageAppIcon,
      @NonNull SubscriptionTrayView subscriptionTrayView, @NonNull TextView textAppName,
      @NonNull TextView textMembership) {
    this.rootView = rootView;
    this.barrierMainContent = barrierMainContent;
    this.buttonClose = buttonClose;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.feature1 = feature1;
    this.feature1Container = feature1Container;
    this.feature2 = feature2;
    this.feature2Container = feature2Container;
    this.feature3 = feature3;
    this.feature3Container = feature3Container;
    this.guidelineVertical = guidelineVertical;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.imageAppIcon = imageAppIcon;
    this.subscriptionTrayView = subscriptionTrayView;
    this.textAppName = textAppName;
    this.textMembership = textMembership;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment happens below, if requested.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Checks run in field order, so only the first missing required view is reported. For example,
    // if desc2 and icon1 are both absent, id is R.id.desc2 at the break, and icon1 is never looked
    // up.
    missingId: {
      id = R.id.barrier_main_content;
      // Optional lookups store the result whether it is null or not. They still overwrite id, but
      // the next assignment replaces it before any break can read it.
      Barrier barrierMainContent = ViewBindings.findChildViewById(rootView, id);

      id = R.id.button_close;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.desc1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.desc3;
      TextView desc3 = ViewBindings.findChildViewById(rootView, id);
      if (desc3 == null) {
        break missingId;
      }

      id = R.id.feature1;
      TextView feature1 = ViewBindings.findChildViewById(rootView, id);
      if (feature1 == null) {
        break missingId;
      }

      id = R.id.feature1Container;
      LinearLayout feature1Container = ViewBindings.findChildViewById(rootView, id);

      id = R.id.feature2;
      TextView feature2 = ViewBindings.findChildViewById(rootView, id);
      if (feature2 == null) {
        break missingId;
      }

      id = R.id.feature2Container;
      LinearLayout feature2Container = ViewBindings.findChildViewById(rootView, id);

      id = R.id.feature3;
      TextView feature3 = ViewBindings.findChildViewById(rootView, id);
      if (feature3 == null) {
        break missingId;
      }

      id = R.id.feature3Container;
      LinearLayout feature3Container = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.image_app_icon;
      ImageView imageAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageAppIcon == null) {
        break missingId;
      }

      id = R.id.subscription_tray_view;
      SubscriptionTrayView subscriptionTrayView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTrayView == null) {
        break missingId;
      }

      id = R.id.text_app_name;
      TextView textAppName = ViewBindings.findChildViewById(rootView, id);
      if (textAppName == null) {
        break missingId;
      }

      id = R.id.text_membership;
      TextView textMembership = ViewBindings.findChildViewById(rootView, id);
      if (textMembership == null) {
        break missingId;
      }

      // rootView is passed uncast, matching the View-typed field.
      return new ActivitySubscriptionBinding(rootView, barrierMainContent, buttonClose, desc1,
          desc2, desc3, feature1, feature1Container, feature2, feature2Container, feature3,
          feature3Container, guidelineVertical, icon1, icon2, icon3, imageAppIcon,
          subscriptionTrayView, textAppName, textMembership);
    }
    // Reached only through a break; the resource table turns the failing id into its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
