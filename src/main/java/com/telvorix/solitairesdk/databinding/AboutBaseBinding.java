/*
 * View binding for the about_base layout. It inflates the layout and looks up its three buttons
 * once, so callers get typed references instead of calling findViewById themselves. Both inflate
 * overloads go through bind, which fails at once and names the first missing view.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;

public final class AboutBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutbase;

  @NonNull
  public final Button btnChangelog;

  @NonNull
  public final Button btnCredits;

  @NonNull
  public final Button btnSupport;

  private AboutBaseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutbase,
      @NonNull Button btnChangelog, @NonNull Button btnCredits, @NonNull Button btnSupport) {
    this.rootView = rootView;
    this.aboutbase = aboutbase;
    this.btnChangelog = btnChangelog;
    this.btnCredits = btnCredits;
    this.btnSupport = btnSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout itself rather than the parent, so the view is
    // attached by hand afterwards. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.about_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBaseBinding bind(@NonNull View rootView) {
    // The root is the aboutbase view, so rootView and aboutbase refer to the same LinearLayout;
    // any other root type throws ClassCastException.
    LinearLayout aboutbase = (LinearLayout) rootView;

    // id always holds the last ID tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btnChangelog;
      Button btnChangelog = ViewBindings.findChildViewById(rootView, id);
      if (btnChangelog == null) {
        break missingId;
      }

      id = R.id.btnCredits;
      Button btnCredits = ViewBindings.findChildViewById(rootView, id);
      if (btnCredits == null) {
        break missingId;
      }

      id = R.id.btnSupport;
      Button btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      return new AboutBaseBinding((LinearLayout) rootView, aboutbase, btnChangelog, btnCredits,
          btnSupport);
    }
    // Reached only by a break. The message carries the resource name, for example that of
    // btnCredits if that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
