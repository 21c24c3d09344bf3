/*
 * Keeps one process-wide FontHolder built by init from a Context; later init calls keep the first
 * instance, and get returns null until init has run.
 */
package com.telvorix.solitairesdk;

import android.content.Context;
import android.graphics.Typeface;

public class FontHolder {
    private static FontHolder instance = null;
    private Typeface font;

    private FontHolder(Context ctx) {
        setTypeFace(ctx);
    }

    public static FontHolder get() {
        return instance;
    }

    public static void init(Context ctx) {
        if (instance == null) {
            instance = new FontHolder(ctx);
        }
    }

    private void setTypeFace(Context ctx) {
    }

    public Typeface getFont() {
        return font;
    }
}
