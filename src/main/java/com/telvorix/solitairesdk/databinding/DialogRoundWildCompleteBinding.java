/*
 * Holds typed references to the views of the round-complete dialog layout: a LinearLayout root
 * with one button and six QuickMenuTextView score fields. Both inflate overloads end in bind, and
 * bind can also be given a root inflated elsewhere. bind resolves each child by id in a fixed
 * order and builds the object only when all seven are found, so every public field is non-null
 * once an instance exists.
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
import com.telvorix.solitairesdk.views.QuickMenuTextView;

public final class DialogRoundWildCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextRound;

  @NonNull
  public final QuickMenuTextView tvGameScore;

  @NonNull
  public final QuickMenuTextView tvStockScore;

  @NonNull
  public final QuickMenuTextView tvTimeScore;

  @NonNull
  public final QuickMenuTextView tvTopR;

  @NonNull
  public final QuickMenuTextView tvTotalScore;

  @NonNull
  public final QuickMenuTextView tvWildScore;

  private DialogRoundWildCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNextRound, @NonNull QuickMenuTextView tvGameScore,
      @NonNull QuickMenuTextView tvStockScore, @NonNull QuickMenuTextView tvTimeScore,
      @NonNull QuickMenuTextView tvTopR, @NonNull QuickMenuTextView tvTotalScore,
      @NonNull QuickMenuTextView tvWildScore) {
    this.rootView = rootView;
    this.btnNextRound = btnNextRound;
    this.tvGameScore = tvGameScore;
    this.tvStockScore = tvStockScore;
    this.tvTimeScore = tvTimeScore;
    this.tvTopR = tvTopR;
    this.tvTotalScore = tvTotalScore;
    this.tvWildScore = tvWildScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoundWildCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoundWildCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, since true would make inflate return the
    // parent instead of the new root; parent still supplies layout params. With attachToParent
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_round_wild_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoundWildCompleteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the missing view; if tv_stock_score is
    // absent, the checks stop there and the message names it even when later views are also
    // absent.
    missingId: {
      id = R.id.btn_next_round;
      Button btnNextRound = ViewBindings.findChildViewById(rootView, id);
      if (btnNextRound == null) {
        break missingId;
      }

      id = R.id.tv_game_score;
      QuickMenuTextView tvGameScore = ViewBindings.findChildViewById(rootView, id);
      if (tvGameScore == null) {
        break missingId;
      }

      id = R.id.tv_stock_score;
      QuickMenuTextView tvStockScore = ViewBindings.findChildViewById(rootView, id);
      if (tvStockScore == null) {
        break missingId;
      }

      id = R.id.tv_time_score;
      QuickMenuTextView tvTimeScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeScore == null) {
        break missingId;
      }

      id = R.id.tv_topR;
      QuickMenuTextView tvTopR = ViewBindings.findChildViewById(rootView, id);
      if (tvTopR == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      QuickMenuTextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      id = R.id.tv_wild_score;
      QuickMenuTextView tvWildScore = ViewBindings.findChildViewById(rootView, id);
      if (tvWildScore == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and is reached only after all seven lookups succeed.
      return new DialogRoundWildCompleteBinding((LinearLayout) rootView, btnNextRound, tvGameScore,
          tvStockScore, tvTimeScore, tvTopR, tvTotalScore, tvWildScore);
    }
    // getResourceName turns the numeric id into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
