/*
 * Binds the fragment_ad layout, whose root is itself a BannerAdView, so binding needs no child
 * lookups and the single public field points at the root.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.BannerAdView;

public final class FragmentAdBinding implements ViewBinding {
  @NonNull
  private final BannerAdView rootView;

  @NonNull
  public final BannerAdView adContainer;

  private FragmentAdBinding(@NonNull BannerAdView rootView, @NonNull BannerAdView adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public BannerAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching happens through addView when
    // the flag is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdBinding bind(@NonNull View rootView) {
    // With no ids to search, an explicit null check stands in for the missing-view error used by
    // the other bindings.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // adContainer and the root are the same object; a root of any other type throws
    // ClassCastException here.
    BannerAdView adContainer = (BannerAdView) rootView;

    return new FragmentAdBinding((BannerAdView) rootView, adContainer);
  }
}
