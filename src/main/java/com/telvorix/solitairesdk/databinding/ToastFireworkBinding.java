/*
 * Binds the toast_firework layout: a FrameLayout root holding one QuickMenuTextView under
 * R.id.tiptext. inflate loads the layout and calls bind, which finds that view and returns it with
 * the root, or throws when it is absent.
 */
package com.telvorix.solitairesdk.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.QuickMenuTextView;

/**
 * This class holds a reference to the views for the toast_firework.xml
 * It's used to inflate the view and prevent repeated calls to findViewById
 */
@SuppressLint("NonConstantResourceId")
public final class ToastFireworkBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final QuickMenuTextView tiptext;

    private ToastFireworkBinding(@NonNull FrameLayout rootView, @NonNull QuickMenuTextView tiptext) {
        this.rootView = rootView;
        this.tiptext = tiptext;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastFireworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastFireworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the layout's root comes back for bind. The parent only
        // supplies layout params; attaching happens below.
        View root = inflater.inflate(R.layout.toast_firework, parent, false);
        // true here requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastFireworkBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.tiptext;
            // The result is cast to QuickMenuTextView on assignment, so a plain TextView under
            // this id throws ClassCastException instead of counting as missing.
            QuickMenuTextView tiptext = ViewBindings.findChildViewById(rootView, id);
            if (tiptext == null) {
                break missingId;
            }

            // The root must be a FrameLayout here, unlike the LinearLayout roots of the other
            // toast layouts.
            return new ToastFireworkBinding((FrameLayout) rootView, tiptext);
        }
        // Only reached on break, with id still R.id.tiptext, so the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
