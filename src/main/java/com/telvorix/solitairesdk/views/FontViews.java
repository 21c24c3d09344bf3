package com.telvorix.solitairesdk.views;

import android.widget.TextView;

import com.telvorix.solitairesdk.FontHolder;

/**
 * Shared by the font views: sets FontHolder's typeface; without one the view keeps its own.
 */
final class FontViews {
    private FontViews() {
    }

    static void applyFont(TextView view) {
        FontHolder holder = FontHolder.get();
        if (holder != null && holder.getFont() != null) {
            view.setTypeface(holder.getFont());
        }
    }
}
