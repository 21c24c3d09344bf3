package io.cloudx.sdk.internal.privacy

import android.app.Application
import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacyDecodersTest {

    /** Sets the given bits (index to value) in a zero bit string of [length] bits and encodes it as Base64URL. */
    private fun encode(length: Int, vararg set: Pair<Int, String>): String {
        val bits = StringBuilder("0".repeat(length))
        for ((offset, value) in set) bits.replace(offset, offset + value.length, value)
        val bytes = bits.chunked(8).map { it.padEnd(8, '0').toInt(2).toByte() }.toByteArray()
        return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }

    @Test
    fun tcfBitFieldGivesPurposesAndVendorConsent() {
        // Purpose 1 consented, purpose 2 not; MaxVendorId 5, bit-field encoding, vendors 3 and 5 consented.
        val tc = encode(240, 152 to "10", 213 to "0000000000000101", 229 to "0", 232 to "101")

        val vendor3 = EuTcfDecoder(3).decode(tc)!!
        assertEquals(GppConsent(purpose1 = true, purpose2 = false, vendorConsent = true), vendor3)
        assertTrue(vendor3.requiresPiiRemoval())
        assertEquals(false, EuTcfDecoder(4).decode(tc)!!.vendorConsent)
        // A vendor above MaxVendorId has no consent.
        assertEquals(false, EuTcfDecoder(9).decode(tc)!!.vendorConsent)
    }

    @Test
    fun tcfRangeEncodingFindsVendorInRange() {
        // Range encoding with one entry, the range 10..20; both purposes consented.
        val tc = encode(280, 152 to "11", 213 to "0000000001000000", 229 to "1",
            230 to "000000000001", 242 to "1" + "0000000000001010" + "0000000000010100")

        val inRange = EuTcfDecoder(15).decode(tc)!!
        assertEquals(GppConsent(purpose1 = true, purpose2 = true, vendorConsent = true), inRange)
        assertFalse(inRange.requiresPiiRemoval())
        assertEquals(false, EuTcfDecoder(21).decode(tc)!!.vendorConsent)
    }

    @Test
    fun usSectionsGiveOptOuts() {
        // US-CA: sale opt-out 1 (bits 12-13), sharing opt-out 2 (bits 14-15).
        val ca = UsPrivacyDecoder().decodeUsCa(encode(24, 12 to "0110"))!!
        assertEquals(GppConsent(saleOptOut = 1, sharingOptOut = 2), ca)
        assertTrue(ca.requiresPiiRemoval())

        // US-National too short for sale and sharing: sale defaults to 0, sharing to the (missing) targeted opt-out.
        assertEquals(GppConsent(saleOptOut = 0, sharingOptOut = null), UsPrivacyDecoder().decodeUsNational(encode(16)))
        // Not Base64: no consent is decoded.
        assertEquals(null, UsPrivacyDecoder().decodeUsCa("***"))
    }
}
