// Stand-in for small helpers of the CloudX SDK's util package (its core is not in this repo).
package io.cloudx.sdk.internal.util

import io.cloudx.sdk.internal.ScopedLogger
import java.security.MessageDigest

internal fun utcNowEpochMillis(): Long = System.currentTimeMillis()

internal fun pxToDp(px: Int, density: Float): Int = (px / density).toInt()

/** Backslash-escapes ';' so a value stays one field of a ';' separated payload. */
internal fun String.escapeSemicolons(): String = replace(";", "\\;")

/** Trims, lower-cases and SHA-256 hashes the value to hex. */
internal fun String.normalizeAndHash(): String =
    MessageDigest.getInstance("SHA-256").digest(trim().lowercase().toByteArray())
        .joinToString("") { "%02x".format(it) }

/** Logs and returns true when the ad was destroyed, so the caller returns early. */
internal fun guardDestroyed(isDestroyed: Boolean, logger: ScopedLogger, method: String): Boolean {
    if (isDestroyed) logger.w("$method() called after destroy()")
    return isDestroyed
}
