/*
 * Checks that one call of f.n, given a purpose object, a retention map for id 1 and the unit days,
 * leaves purposes with exactly one entry: the purpose name with (30 days) appended, holding 3.
 */
package com.bumptech.glide

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VendorPurposeDataTest {
    @Test
    fun aPurposeIsKeyedByItsNameWithTheNewDataRetentionValue() {
        val purposes = JSONObject()
        f.n(purposes, true, JSONObject().put("id", "1").put("name", "Store information"), false, JSONObject().put("1", "30"), "days")
        assertEquals(3, purposes.getInt("Store information (30 days)"))
        assertEquals(1, purposes.length())
    }
}
