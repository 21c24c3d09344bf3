/*
 * Binds the drawer layout's four image buttons and its DrawerSubscribeBanner, but it has no
 * standalone root: the layout is inflated straight into a caller-supplied parent, and that parent
 * becomes the binding's root. Hence the only inflate form requires a parent, and bind can also be
 * called on any view that already contains these five children.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.DrawerSubscribeBanner;

public final class DrawerLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller provided.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnmainAppearance;

  @NonNull
  public final ImageView btnmainInstructions;

  @NonNull
  public final ImageView btnmainoptions;

  @NonNull
  public final ImageView btnmainstatistics;

  @NonNull
  public final DrawerSubscribeBanner subscribeBanner;

  private DrawerLayoutBinding(@NonNull View rootView, @NonNull ImageView btnmainAppearance,
      @NonNull ImageView btnmainInstructions, @NonNull ImageView btnmainoptions,
      @NonNull ImageView btnmainstatistics, @NonNull DrawerSubscribeBanner subscribeBanner) {
    this.rootView = rootView;
    this.btnmainAppearance = btnmainAppearance;
    this.btnmainInstructions = btnmainInstructions;
    this.btnmainoptions = btnmainoptions;
    this.btnmainstatistics = btnmainstatistics;
    this.subscribeBanner = subscribeBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a NullPointerException naming it, because the parent
    // both receives the inflated views and is the root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no addView call follows.
    inflater.inflate(R.layout.drawer_layout, parent);
    // Binding against parent means the lookups search everything now under it, including views it
    // held before.
    return bind(parent);
  }

  @NonNull
  public static DrawerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnmainAppearance;
      ImageView btnmainAppearance = ViewBindings.findChildViewById(rootView, id);
      if (btnmainAppearance == null) {
        break missingId;
      }

      id = R.id.btnmainInstructions;
      ImageView btnmainInstructions = ViewBindings.findChildViewById(rootView, id);
      if (btnmainInstructions == null) {
        break missingId;
      }

      id = R.id.btnmainoptions;
      ImageView btnmainoptions = ViewBindings.findChildViewById(rootView, id);
      if (btnmainoptions == null) {
        break missingId;
      }

      id = R.id.btnmainstatistics;
      ImageView btnmainstatistics = ViewBindings.findChildViewById(rootView, id);
      if (btnmainstatistics == null) {
        break missingId;
      }

      id = R.id.subscribe_banner;
      DrawerSubscribeBanner subscribeBanner = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBanner == null) {
        break missingId;
      }

      return new DrawerLayoutBinding(rootView, btnmainAppearance, btnmainInstructions,
          btnmainoptions, btnmainstatistics, subscribeBanner);
    }
    // Names whichever of the five ids was being checked when the lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
