package com.google.android.exoplayer2;

/**
 * Merged arithmetic and logging helper.
 */
public final class b {

    private b() {
    }

    /**
     * @return the sum of the five values (int overflow wraps)
     */
    public static int c(int a, int b, int c, int d, int e) {
        return a + b + c + d + e;
    }

    /** Logs message followed by the exception's message under tag at level. */
    public static void t(String message, Exception e, int level, String tag) {
        LogHelper.logException(message, e, level, tag);
    }
}
