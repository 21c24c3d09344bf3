package androidx.collection;

/**
 * Outlined arithmetic step called by the game layouts.
 */
public final class a_2 {

    private a_2() {
    }

    /** a times b times c, plus d: e.g. a gap of b card widths a after each of c cards, added to d. */
    public static float C(float a, float b, float c, float d) {
        return a * b * c + d;
    }
}
