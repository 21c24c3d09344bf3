/*
 * Packages one of four deferred actions as a Runnable so it can be posted and run later. Kind
 * selects the static handler, while target and argument are held as Object and cast only at run
 * time. A mismatched pair therefore fails only when run executes, not when the runnable is built.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.telvorix.solitairesdk.SolitaireGameEngine;

import java.io.File;

public final class FileRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public FileRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Kind 0 feeds a File to a FilePathAction, kind 1 saves a Bitmap as the background for a
        // Context, kind 2 shows the restart dialog, and any other kind sets up preferences with
        // the engine.
        switch (this.kind) {
            case 0:
                CustomAppearanceFragment.invokeFilePathAction((CustomAppearanceFragment.FilePathAction) this.target, (File) this.argument);
                return;
            case 1:
                BackgroundImageSelector.saveBitmapAsBackground((Context) this.target, (Bitmap) this.argument);
                return;
            case 2:
                SolitaireGameFragment.showRestartConfirmDialog((SolitaireGameFragment) this.target, (FragmentActivity) this.argument);
                return;
            default:
                SolitaireOptionsFragment.setupPreferences((SolitaireOptionsFragment) this.target, (SolitaireGameEngine) this.argument);
                return;
        }
    }
}
