/*
 * Keeps typed references into a view tree inflated from banner_subscribe: a ConstraintLayout root
 * with a join Button, an ImageView icon and a TextView. inflate inflates the layout and passes the
 * root to bind, and bind can also be called on such a tree directly. Every field of a returned
 * instance is non-null, and a missing child ends in NullPointerException naming its id.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;

public final class BannerSubscribeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonJoin;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private BannerSubscribeBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonJoin,
      @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.buttonJoin = buttonJoin;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the root's XML layout params, so the caller sizes and
    // attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and addView does the attaching, so it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.banner_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerSubscribeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so after a break it names the missing view. With
    // button_join, icon and text all absent, button_join is the one reported.
    missingId: {
      id = R.id.button_join;
      Button buttonJoin = ViewBindings.findChildViewById(rootView, id);
      if (buttonJoin == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new BannerSubscribeBinding((ConstraintLayout) rootView, buttonJoin, icon, text);
    }
    // Reached only through a break, and resolves the id to a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
