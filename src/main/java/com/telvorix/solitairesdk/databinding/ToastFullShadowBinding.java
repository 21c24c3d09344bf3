/*
 * Binds the toast_full_shadow layout: a LinearLayout root holding one QuickMenuTextView under
 * R.id.tiptext. inflate loads the layout and hands its root to bind, which finds the child and
 * builds the instance, or throws if the child is absent.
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
 * This class holds a reference to the views for the toast_full_shadow.xml
 * It's used to inflate the view and prevent repeated calls to findViewById
 */
@SuppressLint("NonConstantResourceId")
public final class ToastFullShadowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final QuickMenuTextView tiptext;

    private ToastFullShadowBinding(@NonNull LinearLayout rootView, @NonNull QuickMenuTextView tiptext) {
        this.rootView = rootView;
        this.tiptext = tiptext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastFullShadowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastFullShadowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never told to attach, so it returns the layout root for bind. The
        // parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.toast_full_shadow, parent, false);
        // Needs a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastFullShadowBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.tiptext;
            // Assigning to QuickMenuTextView casts the result, so a view of another class under
            // R.id.tiptext throws ClassCastException rather than being reported missing.
            QuickMenuTextView tiptext = ViewBindings.findChildViewById(rootView, id);
            if (tiptext == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after the child lookup succeeds.
            return new ToastFullShadowBinding((LinearLayout) rootView, tiptext);
        }
        // Reached only on break, with id still R.id.tiptext. getResourceName gives its qualified
        // name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
