/*
 * Stateless helpers that assemble strings with StringBuilder, some after Kotlin Intrinsics null
 * checks, plus a few arithmetic formulas, a Compose remember helper and a system-service lookup.
 * Helpers that take a StringBuilder append to the caller's builder and return its whole contents,
 * while the others start a new builder. A null passed to the StringBuilder(String) constructor
 * throws NullPointerException, whereas appending null writes the text null.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:JvmName("StringUtils")

package app.dispatch4

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import app.coroutines.CoroutineScopeHolder
import com.inmobi.media.a2_2
import com.inmobi.media.ci
import com.inmobi.media.e2
import com.inmobi.media.l1_2
import com.inmobi.media.n9
import kotlin.jvm.internal.Intrinsics

/**
 * value is checked only as a precondition and never appears in the result; target is appended
 * through its toString, or as the text null.
 */
fun builderWithCiAndSuffix(value: String?, message: String?, prefix: String?, target: ci?, suffix: String?): StringBuilder {
    Intrinsics.checkNotNullExpressionValue(value, message)
    return StringBuilder(prefix).append(target).append(suffix)
}

/**
 * The sum is computed before the call and the function's result is dropped; Int overflow wraps, so
 * Int.MAX_VALUE plus 1 passes Int.MIN_VALUE.
 */
fun invokeWithSum(first: Int, second: Int, function: (Int) -> Any?) {
    function(first + second)
}

/**
 * The joined text goes to logger.b as one string with tag; a null first throws before anything is
 * logged.
 */
fun logJoined(first: String?, second: String?, logger: n9, tag: String?) {
    logger.b(tag, StringBuilder(first).append(second).toString())
}

fun sumOfFour(a: Int, b: Int, c: Int, d: Int): Int {
    return a + b + c + d
}

/**
 * angle is in radians: sin(PI/2) * 2 + 1 gives 3.0.
 */
fun scaledSine(angle: Double, scale: Double, offset: Double): Double {
    return Math.sin(angle) * scale + offset
}

fun scaleDifference(value: Float, origin: Float, factor: Float, offset: Float): Float {
    return (value - origin) * factor + offset
}

/**
 * Integer division truncates toward zero, so (7 - 2) / 2 + 1 gives 3; a divisor of 0 throws
 * ArithmeticException.
 */
fun divideDifference(value: Int, origin: Int, divisor: Int, offset: Int): Int {
    return (value - origin) / divisor + offset
}

/**
 * The canceller is stored as the composer's remembered value for the current slot, and the same
 * instance is returned.
 */
fun rememberScopeCanceller(scope: CoroutineScopeHolder, composer: Composer): CompositionScopedCoroutineScopeCanceller {
    val canceller = CompositionScopedCoroutineScopeCanceller(scope)
    composer.updateRememberedValue(canceller)
    return canceller
}

/**
 * Counts from the end, with offset 1 as the last element: size 5 and offset 2 reads index 3;
 * offset 0 or an offset above size throws IndexOutOfBoundsException.
 */
fun <T> getFromEnd(offset: Int, list: List<T>): T {
    return list[list.size - offset]
}

/**
 * getSystemService returns null for an unknown name, which becomes a NullPointerException carrying
 * message.
 */
fun requireSystemService(context: Context?, parameterName: String?, name: String?, message: String?): Any {
    Intrinsics.checkNotNullParameter(context, parameterName)
    val systemService = context!!.getSystemService(name) ?: throw NullPointerException(message)
    return systemService
}

/**
 * Mutates builder, so the returned string holds everything appended before, plus ch.
 */
fun appendCharAndGet(ch: Char, message: String?, builder: StringBuilder): String {
    builder.append(ch)
    val result = builder.toString()
    Intrinsics.checkNotNullExpressionValue(result, message)
    return result
}

fun concatInt(value: Int, prefix: String?): String {
    return StringBuilder(prefix).append(value).toString()
}

/**
 * Example: a builder holding a, value 5 and suffix b returns a5b and leaves the builder holding
 * a5b too.
 */
fun appendLongAndString(value: Long, suffix: String?, builder: StringBuilder): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun concatUri(prefix: String?, uri: Uri?): String {
    return StringBuilder(prefix).append(uri).toString()
}

fun concatTwo(first: String?, second: String?): String {
    return StringBuilder(first).append(second).toString()
}

fun concat(a: String?, b: String?, c: String?): String {
    return StringBuilder(a).append(b).append(c).toString()
}

fun concatWithA2(value: String?, message: String?, prefix: String?, target: a2_2?): String {
    Intrinsics.checkNotNullExpressionValue(value, message)
    return StringBuilder(prefix).append(target).toString()
}

fun concatWithCi(value: String?, message: String?, prefix: String?, target: ci?): String {
    Intrinsics.checkNotNullExpressionValue(value, message)
    return StringBuilder(prefix).append(target).toString()
}

fun composeWithE2(value: String?, message: String?, prefix: String?, target: e2?): String {
    Intrinsics.checkNotNullExpressionValue(value, message)
    return StringBuilder(prefix).append(target).toString()
}

fun concatWithL1(value: String?, message: String?, prefix: String?, target: l1_2?): String {
    Intrinsics.checkNotNullExpressionValue(value, message)
    return StringBuilder(prefix).append(target).toString()
}

fun appendIntAndChar(builder: StringBuilder, value: Int, ch: Char): String {
    builder.append(value)
    builder.append(ch)
    return builder.toString()
}

fun appendIntAndString(builder: StringBuilder, suffix: String?, value: Int): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendTwoStrings(builder: StringBuilder, first: String?, second: String?): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

fun appendBooleanAndString(builder: StringBuilder, flag: Boolean, suffix: String?): String {
    builder.append(flag)
    builder.append(suffix)
    return builder.toString()
}

fun builderWithInt(value: Int, prefix: String?, suffix: String?): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

/**
 * Both null checks run before anything is built; the result starts with start and never includes
 * sequence or other.
 */
fun builderCheckingSequences(
    sequence: CharSequence?,
    sequenceName: String?,
    other: CharSequence?,
    otherName: String?,
    start: CharSequence?,
): StringBuilder {
    Intrinsics.checkNotNullParameter(sequence, sequenceName)
    Intrinsics.checkNotNullParameter(other, otherName)
    return StringBuilder().append(start)
}

fun builderCheckingFunction(
    sequence: CharSequence?,
    sequenceName: String?,
    function: Function1<*, *>?,
    functionName: String?,
    start: CharSequence?,
): StringBuilder {
    Intrinsics.checkNotNullParameter(sequence, sequenceName)
    Intrinsics.checkNotNullParameter(function, functionName)
    return StringBuilder().append(start)
}

fun builderCheckingFunction2(
    sequence: CharSequence?,
    sequenceName: String?,
    function: Function2<*, *, *>?,
    functionName: String?,
    start: CharSequence?,
): StringBuilder {
    Intrinsics.checkNotNullParameter(sequence, sequenceName)
    Intrinsics.checkNotNullParameter(function, functionName)
    return StringBuilder().append(start)
}

/**
 * Starts from an empty builder, so a null first becomes the text null, unlike builderOfThree,
 * whose constructor throws on a null first.
 */
fun builderOfTwo(first: String?, second: String?): StringBuilder {
    return StringBuilder().append(first).append(second)
}

fun builderOfThree(first: String?, second: String?, third: String?): StringBuilder {
    return StringBuilder(first).append(second).append(third)
}
