/*
 * Binds the support layout. inflate turns the layout resource into a view tree, bind finds the ten
 * required children and hands them with the root LinearLayout to the private constructor, and
 * getRoot returns that root. An instance exists only after every child is found, so each public
 * field is non-null; a missing child makes bind throw instead.
 */
package com.telvorix.solitairesdk.databinding;

import android.annotation.SuppressLint;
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

/**
 * This class holds a reference to the views for the support.xml
 * It's used to inflate the view and prevent repeated calls to findViewById
 */
@SuppressLint("NonConstantResourceId")
public final class SupportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnLoadGame;

    /**
     * Typed LinearLayout, so the view under R.id.scrollViewFiles must be a LinearLayout or a
     * subclass of it; bind's assignment throws ClassCastException otherwise.
     */
    @NonNull
    public final LinearLayout scrollViewFiles;

    @NonNull
    public final TextView tvBuild;

    @NonNull
    public final TextView tvDeckSeed;

    @NonNull
    public final TextView tvFiles;

    @NonNull
    public final TextView tvGroup;

    @NonNull
    public final TextView tvPackage;

    @NonNull
    public final TextView tvRes;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final TextView tvVersionName;

    /**
     * Only bind calls this, after checking each view against null, so the fields never hold null.
     */
    private SupportBinding(@NonNull LinearLayout rootView, @NonNull Button btnLoadGame,
            @NonNull LinearLayout scrollViewFiles, @NonNull TextView tvBuild, @NonNull TextView tvDeckSeed,
            @NonNull TextView tvFiles, @NonNull TextView tvGroup, @NonNull TextView tvPackage, @NonNull TextView tvRes,
            @NonNull TextView tvVersion, @NonNull TextView tvVersionName) {
        this.rootView = rootView;
        this.btnLoadGame = btnLoadGame;
        this.scrollViewFiles = scrollViewFiles;
        this.tvBuild = tvBuild;
        this.tvDeckSeed = tvDeckSeed;
        this.tvFiles = tvFiles;
        this.tvGroup = tvGroup;
        this.tvPackage = tvPackage;
        this.tvRes = tvRes;
        this.tvVersion = tvVersion;
        this.tvVersionName = tvVersionName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and does not attach, leaving the root without layout params from
     * a container until it is added to one.
     */
    @NonNull
    public static SupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching is asked for, so the inflater returns the
        // layout's own root and bind below receives that root, not the parent.
        View root = inflater.inflate(R.layout.support, parent, false);
        // Attaching needs a non-null parent. parent.addView on a null parent throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SupportBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup and left at the failing id on break, so the exception
        // reports the first view, in this order, that is absent.
        missingId: {
            id = R.id.btnLoadGame;
            Button btnLoadGame = ViewBindings.findChildViewById(rootView, id);
            if (btnLoadGame == null) {
                break missingId;
            }

            id = R.id.scrollViewFiles;
            LinearLayout scrollViewFiles = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewFiles == null) {
                break missingId;
            }

            id = R.id.tvBuild;
            TextView tvBuild = ViewBindings.findChildViewById(rootView, id);
            if (tvBuild == null) {
                break missingId;
            }

            id = R.id.tvDeckSeed;
            TextView tvDeckSeed = ViewBindings.findChildViewById(rootView, id);
            if (tvDeckSeed == null) {
                break missingId;
            }

            id = R.id.tvFiles;
            TextView tvFiles = ViewBindings.findChildViewById(rootView, id);
            if (tvFiles == null) {
                break missingId;
            }

            id = R.id.tvGroup;
            TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvGroup == null) {
                break missingId;
            }

            id = R.id.tvPackage;
            TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
            if (tvPackage == null) {
                break missingId;
            }

            id = R.id.tvRes;
            TextView tvRes = ViewBindings.findChildViewById(rootView, id);
            if (tvRes == null) {
                break missingId;
            }

            id = R.id.tvVersion;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.tvVersionName;
            TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionName == null) {
                break missingId;
            }

            // Runs only when all ten lookups succeed. A root that is not a LinearLayout fails at
            // this cast with ClassCastException.
            return new SupportBinding((LinearLayout) rootView, btnLoadGame, scrollViewFiles, tvBuild, tvDeckSeed,
                    tvFiles, tvGroup, tvPackage, tvRes, tvVersion, tvVersionName);
        }
        // Example: if tvFiles is missing, the first four lookups succeed and the fifth breaks with
        // id set to R.id.tvFiles, so the message ends with that resource's qualified name, ending
        // in id/tvFiles.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
