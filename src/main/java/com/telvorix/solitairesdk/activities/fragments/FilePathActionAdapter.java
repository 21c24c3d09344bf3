/*
 * Adapts a CustomAppearanceFragment to the FilePathAction callback, so code that produces a file
 * path can save it as the custom background (kind 0) or as the custom card back (any other kind).
 */
package com.telvorix.solitairesdk.activities.fragments;

public final class FilePathActionAdapter implements CustomAppearanceFragment.FilePathAction {
    public final int kind;
    public final CustomAppearanceFragment fragment;

    public FilePathActionAdapter(CustomAppearanceFragment customAppearanceFragment, int i) {
        this.kind = i;
        this.fragment = customAppearanceFragment;
    }

    @Override
    public final void run(String str) {
        // The kind is fixed at construction, and the path is passed through unchanged.
        switch (this.kind) {
            case 0:
                this.fragment.saveCustomBackground(str);
                return;
            default:
                this.fragment.saveCustomCardback(str);
                return;
        }
    }
}
