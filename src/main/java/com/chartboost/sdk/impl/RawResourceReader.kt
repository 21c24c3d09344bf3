/*
 * Reads a raw resource fully as text and closes both the stream and the reader; if opening or
 * reading throws, it logs the error and returns null.
 */
package com.chartboost.sdk.impl

import android.content.res.Resources

class RawResourceReader(private val resources: Resources) {
    fun readRawResource(rawResourceId: Int): String? {
        return try {
            resources.openRawResource(rawResourceId).use { inputStream ->
                inputStream.bufferedReader().use {
                    it.readText()
                }
            }
        } catch (e: Exception) {
            kb.b("Raw resource file exception", e)
            null
        }
    }
}
