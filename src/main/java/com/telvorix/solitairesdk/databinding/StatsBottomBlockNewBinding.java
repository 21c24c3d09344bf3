/*
 * Wraps the stats_bottom_block__new layout, whose root must be a LinearLayout, in an object
 * holding typed references to its ten required child views, so callers avoid repeated findViewById
 * lookups. Callers use one of the inflate overloads, which build the view tree and pass its root
 * to bind, or call bind directly on a tree they inflated themselves. bind looks up the children in
 * a fixed order and either returns a fully populated instance or throws. As a result, a
 * constructed binding never holds a null field. The references are final and set once, and nothing
 * here updates them if the view tree changes later.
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

/**
 * Instances can only be obtained through bind, because the constructor is private; getRoot returns
 * the same view that bind received, typed as LinearLayout.
 */
public final class StatsBottomBlockNewBinding implements ViewBinding {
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

  private StatsBottomBlockNewBinding(@NonNull LinearLayout rootView, @NonNull Button btnOldStats,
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
  public static StatsBottomBlockNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsBottomBlockNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // refused here and done by addView below, so bind always receives the inflated root itself.
    // When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.stats_bottom_block__new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsBottomBlockNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this labeled block with id still holding the view that was not
    // found. For example, if btnOldStats and btnPlayGames are found but btnReset is not, the break
    // leaves id equal to R.id.btnReset and the message names that view. When several views are
    // absent, the lookup order decides which one is reported.
    missingId: {
      id = R.id.btnOldStats;
      Button btnOldStats = ViewBindings.findChildViewById(rootView, id);
      if (btnOldStats == null) {
        break missingId;
      }

      id = R.id.btnPlayGames;
      Button btnPlayGames = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayGames == null) {
        break missingId;
      }

      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      Button btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.playGamesOption;
      LinearLayout playGamesOption = ViewBindings.findChildViewById(rootView, id);
      if (playGamesOption == null) {
        break missingId;
      }

      id = R.id.tvPlayGames;
      TextView tvPlayGames = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayGames == null) {
        break missingId;
      }

      id = R.id.tvResetStats;
      TextView tvResetStats = ViewBindings.findChildViewById(rootView, id);
      if (tvResetStats == null) {
        break missingId;
      }

      id = R.id.tvStatLeftTitle;
      QuickMenuTextView tvStatLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatLeftTitle == null) {
        break missingId;
      }

      id = R.id.tvViewOldStats;
      TextView tvViewOldStats = ViewBindings.findChildViewById(rootView, id);
      if (tvViewOldStats == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new StatsBottomBlockNewBinding((LinearLayout) rootView, btnOldStats, btnPlayGames,
          btnReset, btnRestore, btnSave, playGamesOption, tvPlayGames, tvResetStats,
          tvStatLeftTitle, tvViewOldStats);
    }
    // getResourceName converts the numeric id into its package:type/entry name so the exception
    // message identifies the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
