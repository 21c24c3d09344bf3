/*
 * Binds the windialog layout and holds its two buttons and four text views, which are the fields a
 * caller fills in and listens on. inflate creates the tree and hands the root to bind. bind looks
 * up each of the six children once, in declaration order, and throws a NullPointerException naming
 * the first one that is missing. Unlike bindings that cast their root, this one keeps the root as
 * a plain View, so any root type is accepted.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;

public final class WindialogBinding implements ViewBinding {
  /**
   * The root is declared as View, so bind needs no cast and getRoot offers no container-specific
   * methods.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNew;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvWinMoves;

  @NonNull
  public final TextView tvWinTime;

  /**
   * This constructor is private, so instances come only from bind after all six child lookups have
   * succeeded. None of these fields is null.
   */
  private WindialogBinding(@NonNull View rootView, @NonNull Button btnCancel, @NonNull Button btnNew,
      @NonNull TextView tvScore, @NonNull TextView tvTop, @NonNull TextView tvWinMoves,
      @NonNull TextView tvWinTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNew = btnNew;
    this.tvScore = tvScore;
    this.tvTop = tvTop;
    this.tvWinMoves = tvWinMoves;
    this.tvWinTime = tvWinTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WindialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the layout root itself. It is then added
    // to parent only when attachToParent is true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.windialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All six views are required. For example, if tv_top and tv_win_time are both absent, the
    // break happens at tv_top with id set to R.id.tv_top, and only that one is named.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_new;
      Button btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tv_win_moves;
      TextView tvWinMoves = ViewBindings.findChildViewById(rootView, id);
      if (tvWinMoves == null) {
        break missingId;
      }

      id = R.id.tv_win_time;
      TextView tvWinTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWinTime == null) {
        break missingId;
      }

      // rootView is passed through unchanged, so getRoot returns exactly the view that was given
      // to bind.
      return new WindialogBinding(rootView, btnCancel, btnNew, tvScore, tvTop, tvWinMoves,
          tvWinTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
