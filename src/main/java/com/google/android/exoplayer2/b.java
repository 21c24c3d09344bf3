package com.google.android.exoplayer2;

/**
 * Merged arithmetic helper.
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
}
