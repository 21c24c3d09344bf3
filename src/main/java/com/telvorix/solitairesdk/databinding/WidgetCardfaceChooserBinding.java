/*
 * Wraps the widget_cardface_chooser layout, a LinearLayout root with one RecyclerView child, and
 * exposes both to callers. inflate builds the tree and passes its root to bind. bind resolves
 * rv_card_faces once and returns the binding, or throws a NullPointerException naming that id if
 * the view is absent.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;

public final class WidgetCardfaceChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is set only after bind has found it, so it is never null on an instance.
   */
  @NonNull
  public final RecyclerView rvCardFaces;

  private WidgetCardfaceChooserBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCardFaces) {
    this.rootView = rootView;
    this.rvCardFaces = rvCardFaces;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCardfaceChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCardfaceChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself rather than parent.
    // Adding it to parent is done separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_cardface_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCardfaceChooserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single required view, a break here always leaves id equal to R.id.rv_card_faces, and
    // that is the name the exception message reports.
    missingId: {
      id = R.id.rv_card_faces;
      RecyclerView rvCardFaces = ViewBindings.findChildViewById(rootView, id);
      if (rvCardFaces == null) {
        break missingId;
      }

      return new WidgetCardfaceChooserBinding((LinearLayout) rootView, rvCardFaces);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
