/*
 * Keeps typed references into a view tree inflated from calendar_header_layout: a ConstraintLayout
 * root with next and previous ImageViews, a divider, a legend LinearLayout, seven day TextViews
 * and a month TextView. Either inflate overload inflates the layout and passes the root to bind,
 * and bind can also be called on an existing tree of this layout. bind checks all twelve children
 * in a fixed order before building the instance, so a returned binding has every field non-null.
 * The first absent child ends in a NullPointerException that carries its resource name.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;

public final class CalendarHeaderLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, so only ImageView and View methods are reachable without a cast.
   */
  @NonNull
  public final ImageView buttonNext;

  @NonNull
  public final ImageView buttonPrevious;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout legendLayout;

  /**
   * textDay1 through textDay7 are seven separate fields, each bound from its own id, not an array.
   * Code that walks them must name all seven, and adding or removing one changes the constructor
   * too.
   */
  @NonNull
  public final TextView textDay1;

  @NonNull
  public final TextView textDay2;

  @NonNull
  public final TextView textDay3;

  @NonNull
  public final TextView textDay4;

  @NonNull
  public final TextView textDay5;

  @NonNull
  public final TextView textDay6;

  @NonNull
  public final TextView textDay7;

  @NonNull
  public final TextView textMonth;

  /**
   * Private, so instances come only from bind, after all twelve children have been found. The
   * argument order must match the call at the end of bind, and any two adjacent TextView
   * parameters could be swapped without a compile error.
   */
  private CalendarHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonNext, @NonNull ImageView buttonPrevious, @NonNull View divider,
      @NonNull LinearLayout legendLayout, @NonNull TextView textDay1, @NonNull TextView textDay2,
      @NonNull TextView textDay3, @NonNull TextView textDay4, @NonNull TextView textDay5,
      @NonNull TextView textDay6, @NonNull TextView textDay7, @NonNull TextView textMonth) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
    this.divider = divider;
    this.legendLayout = legendLayout;
    this.textDay1 = textDay1;
    this.textDay2 = textDay2;
    this.textDay3 = textDay3;
    this.textDay4 = textDay4;
    this.textDay5 = textDay5;
    this.textDay6 = textDay6;
    this.textDay7 = textDay7;
    this.textMonth = textMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root loses its XML layout params, so the caller must size getRoot and add
    // it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater, and parent only supplies layout params. The
    // root is attached below by addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.calendar_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarHeaderLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the twelve lookups stores its id before searching, so a break leaves id naming the
    // view that was not found. Lookups run buttonNext, buttonPrevious, divider, legendLayout,
    // textDay1 to textDay7, then textMonth. If both textDay3 and textMonth are absent, for
    // example, only textDay3 is reported.
    missingId: {
      id = R.id.buttonNext;
      ImageView buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonPrevious;
      ImageView buttonPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrevious == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.legendLayout;
      LinearLayout legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }

      id = R.id.textDay1;
      TextView textDay1 = ViewBindings.findChildViewById(rootView, id);
      if (textDay1 == null) {
        break missingId;
      }

      id = R.id.textDay2;
      TextView textDay2 = ViewBindings.findChildViewById(rootView, id);
      if (textDay2 == null) {
        break missingId;
      }

      id = R.id.textDay3;
      TextView textDay3 = ViewBindings.findChildViewById(rootView, id);
      if (textDay3 == null) {
        break missingId;
      }

      id = R.id.textDay4;
      TextView textDay4 = ViewBindings.findChildViewById(rootView, id);
      if (textDay4 == null) {
        break missingId;
      }

      id = R.id.textDay5;
      TextView textDay5 = ViewBindings.findChildViewById(rootView, id);
      if (textDay5 == null) {
        break missingId;
      }

      id = R.id.textDay6;
      TextView textDay6 = ViewBindings.findChildViewById(rootView, id);
      if (textDay6 == null) {
        break missingId;
      }

      id = R.id.textDay7;
      TextView textDay7 = ViewBindings.findChildViewById(rootView, id);
      if (textDay7 == null) {
        break missingId;
      }

      id = R.id.textMonth;
      TextView textMonth = ViewBindings.findChildViewById(rootView, id);
      if (textMonth == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind was given a view that is not a
      // ConstraintLayout, even after every child was found.
      return new CalendarHeaderLayoutBinding((ConstraintLayout) rootView, buttonNext, buttonPrevious,
          divider, legendLayout, textDay1, textDay2, textDay3, textDay4, textDay5, textDay6, textDay7,
          textMonth);
    }
    // Reached only by a break, and turns the stored numeric id into a name of the form
    // package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
