/*
 * Binds the subscribe-banner layout, whose root is a ConstraintLayout holding a join button and a
 * text view, to typed fields. Both inflate overloads inflate the layout unattached, optionally add
 * it to a parent, and hand the root to bind, which looks up the two children and fails on the
 * first one that is absent.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;

public final class DrawerBannerSubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonJoin;

  @NonNull
  public final TextView text;

  private DrawerBannerSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonJoin, @NonNull TextView text) {
    this.rootView = rootView;
    this.buttonJoin = buttonJoin;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerBannerSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerBannerSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root, which bind needs; parent only
    // supplies layout params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.drawer_banner_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerBannerSubscribeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonJoin;
      Button buttonJoin = ViewBindings.findChildViewById(rootView, id);
      if (buttonJoin == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new DrawerBannerSubscribeBinding((ConstraintLayout) rootView, buttonJoin, text);
    }
    // id still holds buttonJoin or text, whichever lookup failed first, so the exception names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
