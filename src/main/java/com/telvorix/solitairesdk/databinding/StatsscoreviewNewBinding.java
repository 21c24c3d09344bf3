/*
 * Wraps the statsscoreview_new layout in a ViewBinding. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up each of the twenty required children
 * by id and passes them, with the root LinearLayout, to the private constructor, and getRoot hands
 * that root back. Instances come only from inflate or bind, so every public field is set once and
 * is non-null. If any child is missing, bind throws rather than returning a partial binding.
 */
package com.telvorix.solitairesdk.databinding;

import android.annotation.SuppressLint;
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

/**
 * This class holds a reference to the views for the statsscoreview_new.xml
 * It's used to inflate the view and prevent repeated calls to findViewById
 */
@SuppressLint("NonConstantResourceId")
public final class StatsscoreviewNewBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts the view it is given to LinearLayout, so a layout
     * whose root is another type fails there with ClassCastException.
     */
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

    /**
     * Declared as the custom QuickMenuTextView rather than TextView. bind assigns the lookup
     * result to this type, so the view under R.id.stats_game_name must be that class or a
     * subclass, or the assignment throws ClassCastException.
     */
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
     * Private, so the only caller is bind, which passes views it has already checked against null;
     * the fields just keep the references handed in.
     */
    private StatsscoreviewNewBinding(@NonNull LinearLayout rootView, @NonNull ScrollView ScrollView01,
            @NonNull ImageView back, @NonNull Button btnOK, @NonNull Button btnReset, @NonNull Button btnRestore,
            @NonNull Button btnSave, @NonNull ProgressBar pgCurrentStreak, @NonNull ProgressBar pgWinStreak,
            @NonNull TextView statsAverageScore, @NonNull TextView statsAverageTime,
            @NonNull TextView statsCurrentWinStreak, @NonNull TextView statsFastestWin,
            @NonNull TextView statsFewestWinningMoves, @NonNull QuickMenuTextView statsGameName,
            @NonNull TextView statsGamesPlayed, @NonNull TextView statsGamesWon, @NonNull TextView statsHighScore,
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

    /**
     * Returns the root held since construction, so repeated calls give the same instance and never
     * inflate again.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and never attaches. With no container, the inflater builds no layout
     * params for the root, so set them or add the root to a parent before relying on its size.
     */
    @NonNull
    public static StatsscoreviewNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatsscoreviewNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that fit it.
        // attachToRoot is always false so the inflater returns the layout's own root, which is
        // what bind needs; attaching through the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.statsscoreview_new, parent, false);
        // attachToParent set to true needs a non-null parent, since addView is called on it
        // directly; with a null parent this throws NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so the binding refers to the views as they now sit in the
        // parent.
        return bind(root);
    }

    /**
     * Works on a view tree that already exists and does no inflating. rootView must be the root of
     * a statsscoreview_new tree, or the lookups or the cast below fail.
     */
    @NonNull
    public static StatsscoreviewNewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Before each lookup the target id is stored in id, and the first null result leaves this
        // block by break. id then still holds that id, so the message below names the first absent
        // view. With several views absent, only the first one in this lookup order is reported.
        missingId: {
            id = R.id.ScrollView01;
            // The generic result is cast to the declared local type, so a view with this id but of
            // another class throws ClassCastException instead of being treated as missing.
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

            id = R.id.pg_current_streak;
            ProgressBar pgCurrentStreak = ViewBindings.findChildViewById(rootView, id);
            if (pgCurrentStreak == null) {
                break missingId;
            }

            id = R.id.pg_win_streak;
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

            id = R.id.topbar;
            FrameLayout topbar = ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
                break missingId;
            }

            // Reached only when all twenty lookups returned views. The cast of rootView to
            // LinearLayout happens here, after the children are found.
            return new StatsscoreviewNewBinding((LinearLayout) rootView, ScrollView01, back, btnOK, btnReset,
                    btnRestore, btnSave, pgCurrentStreak, pgWinStreak, statsAverageScore, statsAverageTime,
                    statsCurrentWinStreak, statsFastestWin, statsFewestWinningMoves, statsGameName, statsGamesPlayed,
                    statsGamesWon, statsHighScore, statsLongestWinStreak, statsPercentWon, topbar);
        }
        // Example: if the layout has no btnReset, the lookups for ScrollView01, back and btnOK
        // succeed and the fourth breaks with id equal to R.id.btnReset. getResourceName then turns
        // that id into a package-qualified name ending in id/btnReset.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws rather than returning null, so a returned binding never needs a null check,
        // but a caller binding an uncertain view must be ready for this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
