/*
 * Binds the stats_fragment layout, rooted at a RelativeLayout, to typed references for its nine
 * required children. One of those children is an included block, which is wrapped in its own
 * StatsTopBlockBinding instead of being held as a plain view. inflate creates the view tree and
 * passes its root to bind; bind can also be called on a tree inflated elsewhere. bind checks the
 * children in a fixed order and returns an instance only when all of them are present; otherwise
 * it throws, naming the first id it could not find.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.BannerAdView;
import com.telvorix.solitairesdk.views.QuickMenuTextView;
import com.telvorix.solitairesdk.views.StatsListView;
import com.telvorix.solitairesdk.views.StatsToggleButton;

/**
 * References are fixed at construction, and the private constructor means bind is the only way to
 * create an instance.
 */
public final class StatsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final BannerAdView bannerAdView;

  @NonNull
  public final StatsToggleButton btnToggleWins;

  /**
   * Holds the binding of the included stats block, not a view; that block's own children are
   * reached through this binding's fields.
   */
  @NonNull
  public final StatsTopBlockBinding layoutStatsPlayed;

  @NonNull
  public final FrameLayout mrecContainer;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final StatsListView statsListView;

  @NonNull
  public final FrameLayout topbar;

  @NonNull
  public final QuickMenuTextView tvGameName;

  private StatsFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull BannerAdView bannerAdView, @NonNull StatsToggleButton btnToggleWins,
      @NonNull StatsTopBlockBinding layoutStatsPlayed, @NonNull FrameLayout mrecContainer,
      @NonNull FrameLayout progress, @NonNull StatsListView statsListView,
      @NonNull FrameLayout topbar, @NonNull QuickMenuTextView tvGameName) {
    this.rootView = rootView;
    this.back = back;
    this.bannerAdView = bannerAdView;
    this.btnToggleWins = btnToggleWins;
    this.layoutStatsPlayed = layoutStatsPlayed;
    this.mrecContainer = mrecContainer;
    this.progress = progress;
    this.statsListView = statsListView;
    this.topbar = topbar;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params; attaching is done by addView so that
    // bind always sees the inflated root. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.stats_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the view being sought. For example, if back,
    // bannerAdView and btnToggleWins resolve but layout_stats_played does not, the thrown message
    // names layout_stats_played.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bannerAdView;
      BannerAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.btnToggleWins;
      StatsToggleButton btnToggleWins = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleWins == null) {
        break missingId;
      }

      id = R.id.layout_stats_played;
      // Looked up as a plain View, because the root type of the included layout is handled by the
      // nested binding.
      View layoutStatsPlayed = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatsPlayed == null) {
        break missingId;
      }
      // This call runs before mrecContainer and the later views are looked up, so anything it
      // throws ends bind before those views are checked.
      StatsTopBlockBinding binding_layoutStatsPlayed = StatsTopBlockBinding.bind(layoutStatsPlayed);

      id = R.id.mrecContainer;
      FrameLayout mrecContainer = ViewBindings.findChildViewById(rootView, id);
      if (mrecContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.statsListView;
      StatsListView statsListView = ViewBindings.findChildViewById(rootView, id);
      if (statsListView == null) {
        break missingId;
      }

      id = R.id.topbar;
      FrameLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      QuickMenuTextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new StatsFragmentBinding((RelativeLayout) rootView, back, bannerAdView, btnToggleWins,
          binding_layoutStatsPlayed, mrecContainer, progress, statsListView, topbar, tvGameName);
    }
    // Resolves the numeric id to its resource name so the NullPointerException message points at
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
