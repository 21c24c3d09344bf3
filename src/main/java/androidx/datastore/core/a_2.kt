/*
 * Collects stateless one-line helpers that join values into strings or StringBuilders, put value
 * pairs into a HashMap, compute small integer expressions, throw exceptions, set style spans, log
 * warnings and start Compose PathBuilder paths. The helpers share no state, and each is marked
 * @JvmStatic so Java callers can call it on the class without going through INSTANCE. Helpers that
 * take a builder change that builder and return its whole content, so any text already in it is
 * kept in the result.
 */
package androidx.datastore.core

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.fragment.app.Fragment
import androidx.media3.common.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.throwSQLiteException

import java.util.Collections as DesugarCollections

import java.util.HashMap
import java.util.UUID

/**
 * Small shared helpers for string building, map filling, paths, spans and logging.
 */
object a_2 {

    // --- Predicates ---

    @JvmStatic fun isNotNull(x: Any?): Boolean = x != null

    // --- Arithmetic ---

    @JvmStatic fun concatWithInt(n: Int, a: String?, b: String?): String = a + b + n
    /**
     * Integer division happens first and truncates toward zero, so (7, 2, 3, 1) gives 7/2=3, then
     * 3*3=9, then 9+1=10. A b of zero throws ArithmeticException.
     */
    @JvmStatic fun divideMultiplyAdd(a: Int, b: Int, c: Int, d: Int): Int = (a / b) * c + d

    // --- Multi-parameter string joining ---
    @JvmStatic fun concatFour(a: String?, b: String?, c: String?, d: String?): String = a + b + c + d
    /**
     * Appends to the caller's builder, so the result starts with whatever the builder already
     * held, and the builder stays changed after the call.
     */
    @JvmStatic fun appendFourStrings(builder: StringBuilder, a: String?, b: String?, c: String?, d: String?): String =
        builder.append(a).append(b).append(c).append(d).toString()
    /**
     * a must be non-null because it seeds the new builder; the later arguments are appended as
     * "null" when null.
     */
    @JvmStatic fun joinFourStrings(a: String, b: String?, c: String?, d: String?): String =
        java.lang.StringBuilder(a).append(b).append(c).append(d).toString()
    @JvmStatic fun appendThreeStrings(builder: StringBuilder, a: String?, b: String?, c: String?): String =
        builder.append(a).append(b).append(c).toString()
    /**
     * The append order interleaves the arguments as a, c, b, d, so (1, 2, "x", "y") appends
     * "1x2y". Nothing is returned, so the caller reads the builder.
     */
    @JvmStatic fun appendMixedValues(a: Int, b: Int, c: String?, d: String?, builder: StringBuilder) {
        builder.append(a).append(c).append(b).append(d)
    }
    @JvmStatic fun appendStringInt(builder: StringBuilder, s: String?, n: Int): String =
        builder.append(s).append(n).toString()
    @JvmStatic fun appendStringLongString(builder: StringBuilder, a: String?, b: Long, c: String?): String =
        builder.append(a).append(b).append(c).toString()
    /**
     * Appends rv's toString() form.
     */
    @JvmStatic fun appendExceptionLabel(rv: RecyclerView, builder: StringBuilder): String =
        builder.append(rv).toString() // exceptionLabel() is package-private in RecyclerView
    /**
     * A list is appended in its toString form, for example [1, 2], and a null list is appended as
     * "null".
     */
    @JvmStatic fun appendList(builder: StringBuilder, list: List<*>?, suffix: String?): String =
        builder.append(list).append(suffix).toString()

    // --- HashMap.put pairs ---
    @JvmStatic fun putIntPair(v1: Int, map: HashMap<String, Any?>, k1: String, v2: Int, k2: String) {
        map[k1] = v1
        map[k2] = v2
    }
    @JvmStatic fun putIntPairCopy(v1: Int, map: HashMap<String, Any?>, k1: String, v2: Int, k2: String) {
        map[k1] = v1
        map[k2] = v2
    }
    /**
     * A null value still creates a mapping, so containsKey(k1) becomes true while get(k1) returns
     * null.
     */
    @JvmStatic fun putBoxedAndInt(map: HashMap<String, Any?>, k1: String, value: Int?, v2: Int, k2: String) {
        map[k1] = value
        map[k2] = v2
    }
    /**
     * Color.rgb packs the three components into one ARGB int with alpha set to 255.
     */
    @JvmStatic fun putRgbColor(r: Int, g: Int, b: Int, map: HashMap<String, Any?>, key: String) {
        map[key] = Color.rgb(r, g, b)
    }
    /**
     * Multiplication comes before division, so (7, 2, 3, 1) gives 14/3=4, then 4+1=5. An Int
     * overflow of a*b wraps silently.
     */
    @JvmStatic fun multiplyDivideAdd(a: Int, b: Int, c: Int, d: Int): Int = (a * b) / c + d
    /**
     * Equal maps have equal hashCode values, so they give the same result for the same seed and
     * factor. The sum and the product wrap on overflow.
     */
    @JvmStatic fun hashTimesFactor(map: Map<*, *>, seed: Int, factor: Int): Int = (seed + map.hashCode()) * factor
    /**
     * s is the prefix and obj is appended after it; a null obj is appended as "null".
     */
    @JvmStatic fun concatObject(obj: Any?, s: String): String =
        StringBuilder(s).append(obj).toString()
    @JvmStatic fun concatFragment(prefix: String, fragment: Fragment?, suffix: String?): String =
        StringBuilder(prefix).append(fragment).append(suffix).toString()
    /**
     * Returns a new random UUID in its 36-character hyphenated text form on every call.
     */
    @JvmStatic fun randomUuidString(description: String?): String = UUID.randomUUID().toString()

    // --- String building / side-effect sinks ---
    @JvmStatic fun appendStringLongStringPair(
        a: StringBuilder,
        s: String?,
        l: Long,
        suffix: String?,
    ) {
        // Appends the same sequence as appendStringLongString but returns nothing, so the caller
        // reads the builder.
        a.append(s)
        a.append(l)
        a.append(suffix)
    }

    // --- Factories ---
    @JvmStatic fun newSynchronizedMap(): Map<Any, Any> =
        DesugarCollections.synchronizedMap(HashMap<Any, Any>())

    // --- Throwing helpers ---
    @JvmStatic fun throwSqliteError(code: Int, msg: String): Nothing =
        throwSQLiteException(code, msg)
    /**
     * Puts key in single quotes inside the message, so key "id" gives "No saved state for the key
     * 'id'".
     */
    @JvmStatic fun keyOrValueNotFoundError(key: String): Nothing =
        throw IllegalArgumentException("No saved state for the key '$key'")

    // --- Spans & logging ---
    @JvmStatic fun applyStyleSpan(style: Int, ssb: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
        // start and end must lie within ssb's length with start not after end. Otherwise setSpan
        // throws.
        ssb.setSpan(StyleSpan(style), start, end, flags)
    }
    @JvmStatic fun logWarningWithInt(value: Int, message: String, tag: String) {
        // value is appended in decimal right after message, with no separator between them.
        Log.w(tag, message + value)
    }
    @JvmStatic fun logWarningConcat(message: String, suffix: String?, tag: String) {
        Log.w(tag, message + suffix)
    }

    // --- Typed Path geometry (compose.ui.graphics helpers) ---
    @JvmStatic fun newMovePath(x: Float, y: Float): PathBuilder = PathBuilder().apply { moveTo(x, y) }
    /**
     * The builder records a moveTo node followed by a lineTo node. The caller turns these nodes
     * into a path.
     */
    @JvmStatic fun newLinePath(x1: Float, y1: Float, x2: Float, y2: Float): PathBuilder =
        PathBuilder().apply { moveTo(x1, y1); lineTo(x2, y2) }
}
