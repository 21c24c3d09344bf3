/*
 * Binds the toast_trans layout: a LinearLayout root with one QuickMenuTextView under R.id.tiptext.
 * inflate loads the layout resource and passes the root to bind, which finds that child and
 * returns both in an instance, or throws when the child is absent.
 */
package com.telvorix.solitairesdk.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.QuickMenuTextView;

/**
 * This class holds a reference to the views for the toast_trans.xml
 * It's used to inflate the view and prevent repeated calls to findViewById
 */
@SuppressLint("NonConstantResourceId")
public final class ToastTransBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final QuickMenuTextView tiptext;

    private ToastTransBinding(@NonNull LinearLayout rootView, @NonNull QuickMenuTextView tiptext) {
        this.rootView = rootView;
        this.tiptext = tiptext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastTransBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastTransBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root for bind. Any parent
        // given only supplies layout params here.
        View root = inflater.inflate(R.layout.toast_trans, parent, false);
        // A true value requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastTransBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.tiptext;
            // The result is cast to QuickMenuTextView on assignment, so a view of another class
            // under this id throws ClassCastException.
            QuickMenuTextView tiptext = ViewBindings.findChildViewById(rootView, id);
            if (tiptext == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ToastTransBinding((LinearLayout) rootView, tiptext);
        }
        // Reached only on break, when id still holds R.id.tiptext, so the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
