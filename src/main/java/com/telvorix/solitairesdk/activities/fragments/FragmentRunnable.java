/*
 * Wraps a fragment plus two arguments as a Runnable that does one of two things. Kind 0 copies a
 * content Uri into the cache and hands the result to a FilePathAction, and any other kind
 * positions an ad for a game inside a view.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

public final class FragmentRunnable implements Runnable {
    public final int kind;
    public final Fragment fragment;
    public final Object first;
    public final Object second;

    public FragmentRunnable(Fragment fragment, Object first, Object second, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CustomAppearanceFragment.copyUriToCache((CustomAppearanceFragment) this.fragment, (Uri) this.first,
                        (CustomAppearanceFragment.FilePathAction) this.second);
                return;
            default:
                ((AdFragment) this.fragment).setAdLocation((SolitaireGame) this.first, (View) this.second);
                return;
        }
    }
}
