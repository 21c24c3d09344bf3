/*
 * Binds the views of the statsscoreview layout: a LinearLayout root with twenty required children,
 * namely a ScrollView, an ImageView, four Buttons, two ProgressBars, a FrameLayout, one
 * QuickMenuTextView and ten TextViews. inflate builds the tree and passes it to bind, and bind can
 * also take a tree inflated elsewhere. bind finds the twenty children one by one in a fixed order.
 * It calls the private constructor only after every lookup succeeds, so any instance carries
 * twenty non-null views that never change. If any id is absent, bind stops at that point and
 * throws a NullPointerException naming that id, and no binding is created.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.QuickMenuTextView;

public final class StatsscoreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnRestore;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ProgressBar pgCurrentStreak;

  @NonNull
  public final ProgressBar pgWinStreak;

  @NonNull
  public final TextView statsAverageScore;

  @NonNull
  public final TextView statsAverageTime;

  @NonNull
  public final TextView statsCurrentWinStreak;

  @NonNull
  public final TextView statsFastestWin;

  @NonNull
  public final TextView statsFewestWinningMoves;

  @NonNull
  public final QuickMenuTextView statsGameName;

  @NonNull
  public final TextView statsGamesPlayed;

  @NonNull
  public final TextView statsGamesWon;

  @NonNull
  public final TextView statsHighScore;

  @NonNull
  public final TextView statsLongestWinStreak;

  @NonNull
  public final TextView statsPercentWon;

  @NonNull
  public final FrameLayout topbar;

  /**
   * Private, so a binding exists only through bind; the constructor only stores the views and does
   * no checks of its own.
   */
  private StatsscoreviewBinding(@NonNull LinearLayout rootView, @NonNull ScrollView ScrollView01,
      @NonNull ImageView back, @NonNull Button btnOK, @NonNull Button btnReset,
      @NonNull Button btnRestore, @NonNull Button btnSave, @NonNull ProgressBar pgCurrentStreak,
      @NonNull ProgressBar pgWinStreak, @NonNull TextView statsAverageScore,
      @NonNull TextView statsAverageTime, @NonNull TextView statsCurrentWinStreak,
      @NonNull TextView statsFastestWin, @NonNull TextView statsFewestWinningMoves,
      @NonNull QuickMenuTextView statsGameName, @NonNull TextView statsGamesPlayed,
      @NonNull TextView statsGamesWon, @NonNull TextView statsHighScore,
      @NonNull TextView statsLongestWinStreak, @NonNull TextView statsPercentWon,
      @NonNull FrameLayout topbar) {
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.back = back;
    this.btnOK = btnOK;
    this.btnReset = btnReset;
    this.btnRestore = btnRestore;
    this.btnSave = btnSave;
    this.pgCurrentStreak = pgCurrentStreak;
    this.pgWinStreak = pgWinStreak;
    this.statsAverageScore = statsAverageScore;
    this.statsAverageTime = statsAverageTime;
    this.statsCurrentWinStreak = statsCurrentWinStreak;
    this.statsFastestWin = statsFastestWin;
    this.statsFewestWinningMoves = statsFewestWinningMoves;
    this.statsGameName = statsGameName;
    this.statsGamesPlayed = statsGamesPlayed;
    this.statsGamesWon = statsGamesWon;
    this.statsHighScore = statsHighScore;
    this.statsLongestWinStreak = statsLongestWinStreak;
    this.statsPercentWon = statsPercentWon;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsscoreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive LayoutParams from, so the root's
    // layout width and height attributes are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsscoreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build LayoutParams from parent while still
    // returning the inflated root, which bind expects, rather than parent.
    View root = inflater.inflate(R.layout.statsscoreview, parent, false);
    if (attachToParent) {
      // This path requires a non-null parent; attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsscoreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the return at the end of this block to the error path, which is therefore
    // reached only when some view is missing. If btnRestore is absent, ScrollView01, back, btnOK
    // and btnReset are found, id stays at R.id.btnRestore, and the remaining fifteen lookups are
    // not made.
    missingId: {
      id = R.id.ScrollView01;
      // The view found is cast to the declared type of the local it is assigned to, so a view with
      // this id but of an unrelated class fails with ClassCastException rather than the
      // missing-view error.
      ScrollView ScrollView01 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView01 == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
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

      id = R.id.pg_currentStreak;
      ProgressBar pgCurrentStreak = ViewBindings.findChildViewById(rootView, id);
      if (pgCurrentStreak == null) {
        break missingId;
      }

      id = R.id.pg_winStreak;
      ProgressBar pgWinStreak = ViewBindings.findChildViewById(rootView, id);
      if (pgWinStreak == null) {
        break missingId;
      }

      id = R.id.stats_average_score;
      TextView statsAverageScore = ViewBindings.findChildViewById(rootView, id);
      if (statsAverageScore == null) {
        break missingId;
      }

      id = R.id.stats_average_time;
      TextView statsAverageTime = ViewBindings.findChildViewById(rootView, id);
      if (statsAverageTime == null) {
        break missingId;
      }

      id = R.id.stats_current_win_streak;
      TextView statsCurrentWinStreak = ViewBindings.findChildViewById(rootView, id);
      if (statsCurrentWinStreak == null) {
        break missingId;
      }

      id = R.id.stats_fastest_win;
      TextView statsFastestWin = ViewBindings.findChildViewById(rootView, id);
      if (statsFastestWin == null) {
        break missingId;
      }

      id = R.id.stats_fewest_winning_moves;
      TextView statsFewestWinningMoves = ViewBindings.findChildViewById(rootView, id);
      if (statsFewestWinningMoves == null) {
        break missingId;
      }

      // Unlike the other stats_ entries, this local is a QuickMenuTextView, so the layout element
      // with this id must be of that class or the assignment fails with ClassCastException.
      id = R.id.stats_game_name;
      QuickMenuTextView statsGameName = ViewBindings.findChildViewById(rootView, id);
      if (statsGameName == null) {
        break missingId;
      }

      id = R.id.stats_games_played;
      TextView statsGamesPlayed = ViewBindings.findChildViewById(rootView, id);
      if (statsGamesPlayed == null) {
        break missingId;
      }

      id = R.id.stats_games_won;
      TextView statsGamesWon = ViewBindings.findChildViewById(rootView, id);
      if (statsGamesWon == null) {
        break missingId;
      }

      id = R.id.stats_high_score;
      TextView statsHighScore = ViewBindings.findChildViewById(rootView, id);
      if (statsHighScore == null) {
        break missingId;
      }

      id = R.id.stats_longest_win_streak;
      TextView statsLongestWinStreak = ViewBindings.findChildViewById(rootView, id);
      if (statsLongestWinStreak == null) {
        break missingId;
      }

      id = R.id.stats_percent_won;
      TextView statsPercentWon = ViewBindings.findChildViewById(rootView, id);
      if (statsPercentWon == null) {
        break missingId;
      }

      // Last lookup, so a missing topbar is reported only after the nineteen lookups before it
      // have succeeded.
      id = R.id.topbar;
      FrameLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; another root type throws ClassCastException here,
      // after all twenty children were found.
      return new StatsscoreviewBinding((LinearLayout) rootView, ScrollView01, back, btnOK, btnReset,
          btnRestore, btnSave, pgCurrentStreak, pgWinStreak, statsAverageScore, statsAverageTime,
          statsCurrentWinStreak, statsFastestWin, statsFewestWinningMoves, statsGameName,
          statsGamesPlayed, statsGamesWon, statsHighScore, statsLongestWinStreak, statsPercentWon,
          topbar);
    }
    // id still holds the id whose lookup failed; getResourceName turns it into package:type/entry
    // form so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
