/*
 * Binds the credits layout, a ScrollView root with two image views and four text views, all
 * required. bind looks each one up in a fixed order beneath the root and stops at the first absent
 * id, throwing a NullPointerException that carries that id's resource name. Both inflate overloads
 * inflate unattached, optionally add the view to the parent, and then call bind.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;

public final class CreditsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnJoshGPlus;

  @NonNull
  public final ImageView btnLauraGPlus;

  @NonNull
  public final TextView textViewJosh;

  @NonNull
  public final TextView textViewLaura;

  @NonNull
  public final TextView textViewLuke;

  @NonNull
  public final TextView tvGameName;

  /**
   * Only bind calls this, after every lookup succeeded, so no field of a built instance is null.
   */
  private CreditsBinding(@NonNull ScrollView rootView, @NonNull ImageView btnJoshGPlus,
      @NonNull ImageView btnLauraGPlus, @NonNull TextView textViewJosh,
      @NonNull TextView textViewLaura, @NonNull TextView textViewLuke,
      @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.btnJoshGPlus = btnJoshGPlus;
    this.btnLauraGPlus = btnLauraGPlus;
    this.textViewJosh = textViewJosh;
    this.textViewLaura = textViewLaura;
    this.textViewLuke = textViewLuke;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; attaching is done by
    // addView below and so requires a non-null parent.
    View root = inflater.inflate(R.layout.credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing required one can be reported.
    int id;
    // A break from this block skips the return and lands on the error path, with id set to the
    // view that was absent.
    missingId: {
      // id always matches the lookup that follows it; moving a lookup without moving its
      // assignment would make the error name the wrong view.
      id = R.id.btn_josh_g_plus;
      ImageView btnJoshGPlus = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_josh_g_plus);
      if (btnJoshGPlus == null) {
        break missingId;
      }

      id = R.id.btn_laura_g_plus;
      ImageView btnLauraGPlus = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_laura_g_plus);
      if (btnLauraGPlus == null) {
        break missingId;
      }

      id = R.id.textViewJosh;
      TextView textViewJosh = (TextView) ViewBindings.findChildViewById(rootView, R.id.textViewJosh);
      if (textViewJosh == null) {
        break missingId;
      }

      id = R.id.textViewLaura;
      TextView textViewLaura = (TextView) ViewBindings.findChildViewById(rootView, R.id.textViewLaura);
      if (textViewLaura == null) {
        break missingId;
      }

      id = R.id.textViewLuke;
      TextView textViewLuke = (TextView) ViewBindings.findChildViewById(rootView, R.id.textViewLuke);
      if (textViewLuke == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_game_name);
      if (tvGameName == null) {
        break missingId;
      }

      // The ScrollView cast comes last, so a wrong root type is only noticed after all six
      // children were found.
      return new CreditsBinding((ScrollView) rootView, btnJoshGPlus, btnLauraGPlus, textViewJosh,
          textViewLaura, textViewLuke, tvGameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
