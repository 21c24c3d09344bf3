/*
 * Expands Base64URL text into a string of '0' and '1' characters and reads single bits or unsigned
 * binary integers from it, giving false or 0 when a read runs past the end.
 */
package io.cloudx.sdk.internal.privacy

internal object BitStringUtils {

    fun base64UrlToBits(encoded: String): String {
        // Pad the Base64URL input to a multiple of 4 characters
        val paddingNeeded = (4 - (encoded.length % 4)) % 4
        val padded = encoded + "=".repeat(paddingNeeded)
        
        val bytes = android.util.Base64.decode(padded, android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP)
        // Each byte is masked to 0..255 and padded to 8 digits, so byte -1 becomes 11111111.
        return bytes.joinToString("") { byte ->
            (byte.toInt() and 0xFF).toString(2).padStart(8, '0')
        }
    }

    fun readBit(bits: String, index: Int): Boolean {
        return index < bits.length && bits[index] == '1'
    }

    fun readInt(bits: String, offset: Int, length: Int): Int {
        if (offset + length > bits.length) return 0
        return bits.substring(offset, offset + length).toIntOrNull(2) ?: 0
    }
}
