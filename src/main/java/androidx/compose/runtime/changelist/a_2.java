package androidx.compose.runtime.changelist;

import android.util.Log;

/**
 * Merged string helpers.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * @return first and second joined
     */
    public static String l(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    /**
     * @return a builder that starts with text, open for further appends
     */
    public static StringBuilder s(String text) {
        return new StringBuilder(text);
    }

    /**
     * Logs first and second joined, as a debug line under tag.
     */
    public static void y(String first, String second, String tag) {
        Log.d(tag, new StringBuilder(first).append(second).toString());
    }
}
