/*
 * Binds the stats_fragment__new layout, rooted at a RelativeLayout, to typed references for its
 * eleven required children. Among them are a radio group with two radio buttons and an included
 * block, which is wrapped in a StatsTopBlockNewBinding. inflate builds the tree and hands its root
 * to bind, or callers pass an already inflated root to bind themselves. bind resolves the children
 * in a fixed order: it builds the nested binding as soon as that block is found, then continues
 * with the remaining views. It returns an instance only when every lookup succeeds; otherwise it
 * throws, naming the first missing id.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.BannerAdView;
import com.telvorix.solitairesdk.views.QuickMenuTextView;
import com.telvorix.solitairesdk.views.StatsListView;

/**
 * bind is the only way to create an instance, because the constructor is private; all references
 * stay fixed afterwards.
 */
public final class StatsFragmentNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final BannerAdView bannerAdView;

  /**
   * Binding of the included top block rather than a view; callers reach that block's children
   * through it.
   */
  @NonNull
  public final StatsTopBlockNewBinding layoutStatsPlayed;

  @NonNull
  public final FrameLayout mrecContainer;

  @NonNull
  public final FrameLayout progress;

  /**
   * Found by its own id under the root, separately from radioGroup; bind does not check that this
   * button sits inside that group.
   */
  @NonNull
  public final RadioButton radioAllGames;

  /**
   * Only its presence is checked here; any selection handling between it and the two radio buttons
   * is left to callers.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioWonGames;

  @NonNull
  public final StatsListView statsListView;

  @NonNull
  public final FrameLayout topbar;

  @NonNull
  public final QuickMenuTextView tvGameName;

  private StatsFragmentNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull BannerAdView bannerAdView, @NonNull StatsTopBlockNewBinding layoutStatsPlayed,
      @NonNull FrameLayout mrecContainer, @NonNull FrameLayout progress,
      @NonNull RadioButton radioAllGames, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioWonGames, @NonNull StatsListView statsListView,
      @NonNull FrameLayout topbar, @NonNull QuickMenuTextView tvGameName) {
    this.rootView = rootView;
    this.back = back;
    this.bannerAdView = bannerAdView;
    this.layoutStatsPlayed = layoutStatsPlayed;
    this.mrecContainer = mrecContainer;
    this.progress = progress;
    this.radioAllGames = radioAllGames;
    this.radioGroup = radioGroup;
    this.radioWonGames = radioWonGames;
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
  public static StatsFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation; attachment happens
    // through addView so bind always receives the inflated root. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.stats_fragment__new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsFragmentNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still naming the view that was sought. For example, if
    // every view up to radioAllGames resolves but radioGroup is missing, id equals R.id.radioGroup
    // when the exception is built, and radioWonGames and the later views are never checked.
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

      id = R.id.layout_stats_played;
      // Fetched as a plain View so that the nested binding can handle the included layout's own
      // root type.
      View layoutStatsPlayed = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatsPlayed == null) {
        break missingId;
      }
      // Anything this nested bind throws propagates out of this method before mrecContainer and
      // the later views are looked up.
      StatsTopBlockNewBinding binding_layoutStatsPlayed = StatsTopBlockNewBinding.bind(layoutStatsPlayed);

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

      id = R.id.radioAllGames;
      RadioButton radioAllGames = ViewBindings.findChildViewById(rootView, id);
      if (radioAllGames == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioWonGames;
      RadioButton radioWonGames = ViewBindings.findChildViewById(rootView, id);
      if (radioWonGames == null) {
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

      // The cast requires the layout root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new StatsFragmentNewBinding((RelativeLayout) rootView, back, bannerAdView,
          binding_layoutStatsPlayed, mrecContainer, progress, radioAllGames, radioGroup,
          radioWonGames, statsListView, topbar, tvGameName);
    }
    // Turns the numeric id into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
