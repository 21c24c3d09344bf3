/*
 * Wraps a layout with no id-bearing child views, so the binding exposes only its LinearLayout
 * root; inflate follows the same steps as the other bindings, but bind does no lookups.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvorix.solitairesdk.R;

public final class DummyGameImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DummyGameImageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyGameImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyGameImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dummy_game_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyGameImageBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this is the only check; a root that is not a LinearLayout instead
    // fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DummyGameImageBinding((LinearLayout) rootView);
  }
}
