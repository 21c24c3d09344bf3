/*
 * Binds the tiptext layout, whose LinearLayout root holds one TextView under R.id.tiptext. inflate
 * builds the tree and passes it to bind, which finds that child and wraps both in an instance, or
 * throws if the child is absent.
 */
package com.telvorix.solitairesdk.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;

/**
 * This class holds a reference to the views for the tiptext.xml
 * It's used to inflate the view and prevent repeated calls to findViewById
 */
@SuppressLint("NonConstantResourceId")
public final class TiptextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tiptext;

    private TiptextBinding(@NonNull LinearLayout rootView, @NonNull TextView tiptext) {
        this.rootView = rootView;
        this.tiptext = tiptext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TiptextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TiptextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes layout params here because attachToRoot is false. The addView
        // below attaches the root instead and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.tiptext, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TiptextBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The lookup result is cast to TextView on assignment, so a view of an unrelated class
        // under R.id.tiptext throws ClassCastException rather than counting as missing.
        missingId: {
            id = R.id.tiptext;
            TextView tiptext = ViewBindings.findChildViewById(rootView, id);
            if (tiptext == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after the child is found.
            return new TiptextBinding((LinearLayout) rootView, tiptext);
        }
        // Reached only on break, with id still R.id.tiptext. getResourceName turns it into the
        // qualified name shown in the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
