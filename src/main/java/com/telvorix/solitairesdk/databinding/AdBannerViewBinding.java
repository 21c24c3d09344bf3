/*
 * Binds an ad banner layout whose views are inflated straight into a caller's container, so that
 * container becomes the binding's root. inflate adds the layout's views to parent. bind then finds
 * the placeholder frame and the close button by id; if either is missing, it throws a
 * NullPointerException naming that view.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;

public final class AdBannerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout bannerPlaceholder;

  @NonNull
  public final ImageButton btnCloseAd;

  private AdBannerViewBinding(@NonNull View rootView, @NonNull FrameLayout bannerPlaceholder,
      @NonNull ImageButton btnCloseAd) {
    this.rootView = rootView;
    this.bannerPlaceholder = bannerPlaceholder;
    this.btnCloseAd = btnCloseAd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not block null at run time, so this check fails early, with the
    // parameter name, instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null root, this two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.ad_banner_view, parent);
    // The parent is bound, not an inflated root, which is why rootView is the caller's container.
    return bind(parent);
  }

  @NonNull
  public static AdBannerViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.banner_placeholder;
      FrameLayout bannerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bannerPlaceholder == null) {
        break missingId;
      }

      id = R.id.btn_close_ad;
      ImageButton btnCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseAd == null) {
        break missingId;
      }

      return new AdBannerViewBinding(rootView, bannerPlaceholder, btnCloseAd);
    }
    // Reached only through a break, so id holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
