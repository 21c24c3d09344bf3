/*
 * Decodes base64url-encoded GPP US-CA and US-National section payloads into GppConsent values.
 * Each payload is expanded to a bit string, and two-bit opt-out fields are read at fixed offsets.
 * Either decode method logs any exception and returns null instead of throwing. A field that runs
 * past the end of the bits reads as null.
 */
package io.cloudx.sdk.internal.privacy

import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.ComponentLogger

/**
 * Decoder for US Privacy consent data in GPP sections.
 */
internal class UsPrivacyDecoder {
    
    private val logger: ComponentLogger = CXLogger.forComponent("UsPrivacyDecoder")
    
    /**
     * Decode US-CA (California) specific targeting values
     */
    fun decodeUsCa(payload: String): GppConsent? {
        try {
            val bits = BitStringUtils.base64UrlToBits(payload)
            
            // Extract CA-specific fields
            val saleOptOut = readOptOut(bits, US_CA_SALE_OPT_OUT_OFFSET, US_CA_SALE_OPT_OUT_LENGTH)
            // Sale is null if the payload is under 14 bits and sharing under 16; these nulls pass
            // into GppConsent unchanged.
            val sharingOptOut = readOptOut(bits, US_CA_SHARING_OPT_OUT_OFFSET, US_CA_SHARING_OPT_OUT_LENGTH)

            return GppConsent(
                saleOptOut = saleOptOut,
                sharingOptOut = sharingOptOut
            )
        } catch (e: Exception) {
            logger.e("US-CA decode failed", e)
            return null
        }
    }
    
    /**
     * Decode US-National (Other states) specific targeting values
     */
    fun decodeUsNational(payload: String): GppConsent? {
        try {
            val bits = BitStringUtils.base64UrlToBits(payload)
            
            // Extract US-National specific fields
            val saleOptOut = readOptOut(bits, US_NATIONAL_SALE_OPT_OUT_OFFSET, US_PRIVACY_OPT_OUT_LENGTH)
            val sharingOptOut = readOptOut(bits, US_NATIONAL_SHARING_OPT_OUT_OFFSET, US_PRIVACY_OPT_OUT_LENGTH)
            // Read only to stand in for a missing sharing opt-out.
            val targetedOptOut = readOptOut(bits, US_NATIONAL_TARGETED_OPT_OUT_OFFSET, US_PRIVACY_OPT_OUT_LENGTH)
            
            // Sale opt-out defaults to 0; sharing opt-out falls back to the targeted opt-out
            return GppConsent(
                saleOptOut = saleOptOut ?: 0,
                sharingOptOut = sharingOptOut ?: targetedOptOut
            )
        } catch (e: Exception) {
            logger.e("US-National decode failed", e)
            return null
        }
    }

    private fun readOptOut(bits: String, offset: Int, length: Int): Int? {
        val end = offset + length
        // A payload too short for the field gives null instead of an out-of-range exception;
        // offset 22 with length 2 needs at least 24 bits.
        return if (end <= bits.length) {
            // Parses the slice as base 2, so "10" gives 2; a slice with characters other than 0 or
            // 1 gives null.
            bits.substring(offset, end).toIntOrNull(2)
        } else null
    }
    
    companion object {
        // US Privacy GPP field offsets
        private const val US_PRIVACY_OPT_OUT_LENGTH = 2
        
        // US-CA specific offsets
        private const val US_CA_SALE_OPT_OUT_OFFSET = 12
        private const val US_CA_SHARING_OPT_OUT_OFFSET = 14
        private const val US_CA_SALE_OPT_OUT_LENGTH = 2
        private const val US_CA_SHARING_OPT_OUT_LENGTH = 2
        
        // US-National specific offsets  
        private const val US_NATIONAL_SALE_OPT_OUT_OFFSET = 18
        /**
         * The US-National fields are adjacent: sale is bits 18-19, sharing 20-21 and targeted
         * 22-23.
         */
        private const val US_NATIONAL_SHARING_OPT_OUT_OFFSET = 20
        private const val US_NATIONAL_TARGETED_OPT_OUT_OFFSET = 22
    }
}
