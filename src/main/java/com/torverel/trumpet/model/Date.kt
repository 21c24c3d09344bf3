package com.torverel.trumpet.model

import java.text.SimpleDateFormat

/**
 * Date used to represent a timestamp in the API.
 *
 * @property value The date value as a string.
 */
@JvmInline
value class Date(val value: String) {
    fun getDateLong(): Long {
        // Parses in the device's default time zone. Input that cannot be parsed returns 0 instead
        // of throwing, so callers cannot tell it apart from the epoch.
        return SimpleDateFormat("yyyy-MM-dd").let {
            try {
                it.parse(value)?.time ?: 0
            } catch (ex: Throwable) {
                ex.printStackTrace()
                0
            }
        }
    }
}
