/*
 * Binds the dialog_round_complete layout, a LinearLayout root with one button and five
 * QuickMenuTextView labels, all required. bind finds each one beneath the root in a fixed order
 * and, at the first absent one, throws a NullPointerException naming its resource id. Both inflate
 * overloads inflate without attaching, optionally add the view to the parent, and hand it to bind,
 * so every binding passes the same checks.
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

public final class DialogRoundCompleteBinding implements ViewBinding {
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

  /**
   * Private; bind is the only caller, so every field it receives has already been checked for
   * null.
   */
  private DialogRoundCompleteBinding(@NonNull LinearLayout rootView, @NonNull Button btnNextRound,
      @NonNull QuickMenuTextView tvGameScore, @NonNull QuickMenuTextView tvStockScore,
      @NonNull QuickMenuTextView tvTimeScore, @NonNull QuickMenuTextView tvTopR,
      @NonNull QuickMenuTextView tvTotalScore) {
    this.rootView = rootView;
    this.btnNextRound = btnNextRound;
    this.tvGameScore = tvGameScore;
    this.tvStockScore = tvStockScore;
    this.tvTimeScore = tvTimeScore;
    this.tvTopR = tvTopR;
    this.tvTotalScore = tvTotalScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoundCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoundCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; addView below does the attaching, so
    // attachToParent true with a null parent fails.
    View root = inflater.inflate(R.layout.dialog_round_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoundCompleteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing required one can be reported.
    int id;
    // Each failed lookup breaks out to the code after this block; the block itself ends only by
    // returning.
    missingId: {
      // id is written just before each lookup: if the button is found but tvStockScore is not, the
      // break leaves id at tvStockScore for the message.
      id = R.id.btnNextRound;
      Button btnNextRound = (Button) ViewBindings.findChildViewById(rootView, R.id.btnNextRound);
      if (btnNextRound == null) {
        break missingId;
      }

      id = R.id.tvGameScore;
      // A view with this id but of another type makes the cast throw ClassCastException instead of
      // the missing-view error.
      QuickMenuTextView tvGameScore = (QuickMenuTextView) ViewBindings.findChildViewById(rootView, R.id.tvGameScore);
      if (tvGameScore == null) {
        break missingId;
      }

      id = R.id.tvStockScore;
      QuickMenuTextView tvStockScore = (QuickMenuTextView) ViewBindings.findChildViewById(rootView, R.id.tvStockScore);
      if (tvStockScore == null) {
        break missingId;
      }

      id = R.id.tvTimeScore;
      QuickMenuTextView tvTimeScore = (QuickMenuTextView) ViewBindings.findChildViewById(rootView, R.id.tvTimeScore);
      if (tvTimeScore == null) {
        break missingId;
      }

      id = R.id.tvTopR;
      QuickMenuTextView tvTopR = (QuickMenuTextView) ViewBindings.findChildViewById(rootView, R.id.tvTopR);
      if (tvTopR == null) {
        break missingId;
      }

      id = R.id.tvTotalScore;
      QuickMenuTextView tvTotalScore = (QuickMenuTextView) ViewBindings.findChildViewById(rootView, R.id.tvTotalScore);
      if (tvTotalScore == null) {
        break missingId;
      }

      return new DialogRoundCompleteBinding((LinearLayout) rootView, btnNextRound, tvGameScore,
          tvStockScore, tvTimeScore, tvTopR, tvTotalScore);
    }
    // getResourceName resolves the recorded id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
