/*
 * Wraps the stats_bottom_block layout and holds its LinearLayout root and ten child views in final
 * fields: five buttons, a nested LinearLayout, three TextViews and a QuickMenuTextView. The
 * inflate overloads build the tree and pass it to bind, which finds every child by id and throws
 * on the first one absent. All ten child fields are therefore non-null in any returned binding.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.QuickMenuTextView;

public final class StatsBottomBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOldStats;

  @NonNull
  public final Button btnPlayGames;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnRestore;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout playGamesOption;

  @NonNull
  public final TextView tvPlayGames;

  @NonNull
  public final TextView tvResetStats;

  @NonNull
  public final QuickMenuTextView tvStatLeftTitle;

  @NonNull
  public final TextView tvViewOldStats;

  /**
   * Private so that instances come only from bind, after all ten lookups have succeeded.
   */
  private StatsBottomBlockBinding(@NonNull LinearLayout rootView, @NonNull Button btnOldStats,
      @NonNull Button btnPlayGames, @NonNull Button btnReset, @NonNull Button btnRestore,
      @NonNull Button btnSave, @NonNull LinearLayout playGamesOption, @NonNull TextView tvPlayGames,
      @NonNull TextView tvResetStats, @NonNull QuickMenuTextView tvStatLeftTitle,
      @NonNull TextView tvViewOldStats) {
    this.rootView = rootView;
    this.btnOldStats = btnOldStats;
    this.btnPlayGames = btnPlayGames;
    this.btnReset = btnReset;
    this.btnRestore = btnRestore;
    this.btnSave = btnSave;
    this.playGamesOption = playGamesOption;
    this.tvPlayGames = tvPlayGames;
    this.tvResetStats = tvResetStats;
    this.tvStatLeftTitle = tvStatLeftTitle;
    this.tvViewOldStats = tvViewOldStats;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsBottomBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsBottomBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root, which bind casts to LinearLayout, while the
    // parent still shapes its layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.stats_bottom_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsBottomBlockBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the exception names the
      // earliest, for example btn_old_stats before btn_play_games.
      id = R.id.btn_old_stats;
      Button btnOldStats = ViewBindings.findChildViewById(rootView, id);
      if (btnOldStats == null) {
        break missingId;
      }

      id = R.id.btn_play_games;
      Button btnPlayGames = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayGames == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      Button btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // playGamesOption is a LinearLayout looked up under the root. The typed assignment throws
      // ClassCastException if the view with this id is another type.
      id = R.id.play_games_option;
      LinearLayout playGamesOption = ViewBindings.findChildViewById(rootView, id);
      if (playGamesOption == null) {
        break missingId;
      }

      id = R.id.tv_play_games;
      TextView tvPlayGames = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayGames == null) {
        break missingId;
      }

      id = R.id.tv_reset_stats;
      TextView tvResetStats = ViewBindings.findChildViewById(rootView, id);
      if (tvResetStats == null) {
        break missingId;
      }

      // Typed as QuickMenuTextView, unlike its TextView neighbours, so the layout must declare
      // that class for this id.
      id = R.id.tv_stat_left_title;
      QuickMenuTextView tvStatLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_old_stats;
      TextView tvViewOldStats = ViewBindings.findChildViewById(rootView, id);
      if (tvViewOldStats == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Since every child was already found, a wrong
      // root type fails here with ClassCastException rather than with the missing-view message.
      return new StatsBottomBlockBinding((LinearLayout) rootView, btnOldStats, btnPlayGames,
          btnReset, btnRestore, btnSave, playGamesOption, tvPlayGames, tvResetStats,
          tvStatLeftTitle, tvViewOldStats);
    }
    // Reached only by a break, with id still holding the failed lookup. For example, a missing
    // btn_save reports its resource name, and play_games_option and later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
