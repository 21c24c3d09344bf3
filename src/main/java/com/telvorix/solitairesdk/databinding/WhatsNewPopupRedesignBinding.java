/*
 * Holds direct references to the views of the whats_new_popup_redesign layout, obtained through
 * inflate or bind just as for the other bindings. bind resolves each child id once, in declaration
 * order, and throws a NullPointerException naming the first required view that is absent.
 * bottomBar and guidelineVertical are looked up but never checked, so they alone may be null on a
 * constructed instance.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;

public final class WhatsNewPopupRedesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as a plain View, so no specific widget type is assumed. It stays null when
   * the layout has no bottom_bar, and callers must check it before use.
   */
  @Nullable
  public final View bottomBar;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final Button buttonGoToSettings;

  /**
   * It stays null when guideline_vertical is absent, and in that case bind carries on without
   * error.
   */
  @Nullable
  public final Guideline guidelineVertical;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private WhatsNewPopupRedesignBinding(@NonNull ConstraintLayout rootView,
      @Nullable View bottomBar, @NonNull ImageButton buttonClose,
      @NonNull Button buttonGoToSettings, @Nullable Guideline guidelineVertical,
      @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.buttonClose = buttonClose;
    this.buttonGoToSettings = buttonGoToSettings;
    this.guidelineVertical = guidelineVertical;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewPopupRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsNewPopupRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the inflated root itself. Attaching to parent
    // happens only through addView and only when requested.
    View root = inflater.inflate(R.layout.whats_new_popup_redesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewPopupRedesignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If a lookup fails, the break leaves id on that view's identifier. Because bottom_bar and
    // guideline_vertical are never checked, they can never be the id that is reported.
    missingId: {
      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.button_close;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_go_to_settings;
      Button buttonGoToSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToSettings == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all the lookups have passed.
      return new WhatsNewPopupRedesignBinding((ConstraintLayout) rootView, bottomBar,
          buttonClose, buttonGoToSettings, guidelineVertical, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
