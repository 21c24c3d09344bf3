/*
 * Keeps typed references into a view tree inflated from bankdialog: a LinearLayout root with one
 * TextView and two Buttons, one negative and one positive. Instances come from inflate, which
 * inflates and then binds, or from bind on an existing tree of this layout. Each field is set once
 * and stays non-null for the life of the instance.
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

public final class BankdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field name keeps the capitalised spelling of R.id.TextView01.
   */
  @NonNull
  public final TextView TextView01;

  /**
   * Bound from R.id.btn_negitive, and the field keeps that spelling.
   */
  @NonNull
  public final Button btnNegitive;

  @NonNull
  public final Button btnPositive;

  private BankdialogBinding(@NonNull LinearLayout rootView, @NonNull TextView TextView01,
      @NonNull Button btnNegitive, @NonNull Button btnPositive) {
    this.rootView = rootView;
    this.TextView01 = TextView01;
    this.btnNegitive = btnNegitive;
    this.btnPositive = btnPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankdialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its XML layout params are lost until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only feeds layout params, so attachToParent true with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.bankdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankdialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so a break leaves the missing one in it. The order TextView01,
    // btn_negitive, btn_positive decides which id is reported.
    missingId: {
      id = R.id.TextView01;
      TextView TextView01 = ViewBindings.findChildViewById(rootView, id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.btn_negitive;
      Button btnNegitive = ViewBindings.findChildViewById(rootView, id);
      if (btnNegitive == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new BankdialogBinding((LinearLayout) rootView, TextView01, btnNegitive, btnPositive);
    }
    // Only reached after a break, and converts the missing id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
