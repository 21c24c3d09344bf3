/*
 * Binds the tiptext_new layout: a LinearLayout root with one TextView under R.id.tiptext. inflate
 * loads the layout and passes the root to bind, which looks up that TextView and returns the pair
 * wrapped in an instance, or throws when it is absent.
 */
package com.telvorix.solitairesdk.databinding;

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
 * This class holds a reference to the views for the tiptext_new.xml
 * It's used to inflate the view and prevent repeated calls to findViewById
 */
public final class TiptextNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tiptext;

    private TiptextNewBinding(@NonNull LinearLayout rootView, @NonNull TextView tiptext) {
        this.rootView = rootView;
        this.tiptext = tiptext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TiptextNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TiptextNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root, which bind needs. The
        // parent, if given, only supplies layout params until addView below attaches the root.
        View root = inflater.inflate(R.layout.tiptext_new, parent, false);
        // true here requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TiptextNewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The id name is shared with the tiptext layout. Which layout resource inflate loads
            // decides the tree that this id is searched in.
            id = R.id.tiptext;
            TextView tiptext = ViewBindings.findChildViewById(rootView, id);
            if (tiptext == null) {
                break missingId;
            }

            // Casting the root to LinearLayout can throw ClassCastException if bind is given a
            // root of another type.
            return new TiptextNewBinding((LinearLayout) rootView, tiptext);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
