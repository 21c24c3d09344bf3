/*
 * Reads the Purpose 1 and Purpose 2 consent bits and one vendor's consent from a TCF core string.
 * It first expands the string with BitStringUtils into a '0'/'1' string, then reads fixed bit
 * offsets from it. decode returns the result as a GppConsent, or null if decoding throws. Vendor
 * consent goes through parseVendorConsent, which checks the length and MaxVendorId, then picks the
 * bit-field or range reader by the encoding bit.
 */
package io.cloudx.sdk.internal.privacy

import io.cloudx.sdk.internal.CXLogger

/**
 * Decodes IAB TCF v2.0 consent information from TCF core strings.
 * 
 * Extracts Purpose 1 (Store Information) and Purpose 2 (Basic Advertising) consent
 * flags and the consent for the configured vendor.
 * 
 * @see io.cloudx.sdk.internal.privacy.BitStringUtils
 */
internal class EuTcfDecoder(private val vendorId: Int) {
    
    private val logger = CXLogger.forComponent("EuTcfDecoder")
    
    /**
     * Bit positions within the expanded string; MaxVendorId is read as a 16-bit field that ends
     * where the encoding bit sits.
     */
    companion object {
        private const val PURPOSE_CONSENT_OFFSET = 152
        private const val MAX_VENDOR_ID_OFFSET = 213
        private const val ENCODING_TYPE_OFFSET = 229
        private const val VENDOR_CONSENT_OFFSET = 230
        private const val MAX_VENDOR_ID_LENGTH = 16 
    }

    fun decode(tcString: String): GppConsent? {
        try {
            val tcBitString = BitStringUtils.base64UrlToBits(tcString)
            logger.d("Decoded TCF bit string length: ${tcBitString.length} bits")
            
            // readBit gives false past the end, so a string shorter than 154 bits yields false
            // purposes rather than an error.
            val tcfP1 = BitStringUtils.readBit(tcBitString, PURPOSE_CONSENT_OFFSET)        
            val tcfP2 = BitStringUtils.readBit(tcBitString, PURPOSE_CONSENT_OFFSET + 1)    
                     
            val vendorConsent = parseVendorConsent(tcBitString)
                        
            return GppConsent(
                purpose1 = tcfP1,
                purpose2 = tcfP2,
                vendorConsent = vendorConsent
            )
        } catch (e: Exception) {
            logger.e("TC string decode failed", e)
            return null
        }
    }

    private fun parseVendorConsent(tcBitString: String): Boolean {
        return try {
            // Passing this check means at least 230 bits, so the MaxVendorId read over bits
            // 213..228 never falls back to 0.
            if (ENCODING_TYPE_OFFSET >= tcBitString.length) {
                logger.e("TCF string too short (${tcBitString.length} bits), missing vendor consent section")
                return false
            }
            
            val maxVendorId = BitStringUtils.readInt(tcBitString, MAX_VENDOR_ID_OFFSET, MAX_VENDOR_ID_LENGTH)
            
            // For example, vendorId 755 with MaxVendorId 700 reports no consent without reading
            // the vendor section.
            if (vendorId > maxVendorId) {
                logger.d("Vendor $vendorId is beyond MaxVendorId ($maxVendorId), no consent")
                return false
            }
            
            val isRangeEncoding = BitStringUtils.readBit(tcBitString, ENCODING_TYPE_OFFSET)
            
            if (isRangeEncoding) {
                parseVendorConsentRange(tcBitString)
            } else {
                parseVendorConsentBitField(tcBitString)
            }
        } catch (e: Exception) {
            logger.e("Failed to parse vendor consent", e)
            false
        }
    }
    
    private fun parseVendorConsentBitField(tcBitString: String): Boolean {
        // Vendor IDs are 1-based: vendor 1 is the first bit after the encoding type bit
        val vendorIndex = ENCODING_TYPE_OFFSET + vendorId
        
        // For vendorId 10 the bit is at 239, so a string of 239 bits or fewer ends before it.
        if (vendorIndex >= tcBitString.length) {
            logger.e("BitField too short for vendor $vendorId")
            return false
        }
        
        return BitStringUtils.readBit(tcBitString, vendorIndex)
    }
    
    private fun parseVendorConsentRange(tcBitString: String): Boolean {
        // Entries start after the 12-bit NumEntries field, at bit 242.
        var offset = VENDOR_CONSENT_OFFSET + 12 
        
        if (offset > tcBitString.length) {
            logger.e("Range encoding too short, missing NumEntries")
            return false
        }
        
        val numEntries = BitStringUtils.readInt(tcBitString, VENDOR_CONSENT_OFFSET, 12)
        
        // Each entry is one type bit, then either a 16-bit vendor ID or 16-bit start and end IDs;
        // offset advances 17 or 33 bits, and the first match returns true.
        for (i in 0 until numEntries) {
            if (offset + 1 > tcBitString.length) {
                logger.e("Range encoding too short at entry $i")
                return false
            }
            
            val isRange = BitStringUtils.readBit(tcBitString, offset++)
            
            if (!isRange) {
                if (offset + 16 > tcBitString.length) {
                    logger.e("Range encoding too short for single vendor ID")
                    return false
                }
                
                val singleVendorId = BitStringUtils.readInt(tcBitString, offset, 16)
                offset += 16
                
                if (singleVendorId == vendorId) {
                    return true
                }
            } else {
                if (offset + 32 > tcBitString.length) {
                    logger.e("Range encoding too short for vendor range")
                    return false
                }
                
                val startVendor = BitStringUtils.readInt(tcBitString, offset, 16)
                offset += 16
                
                val endVendor = BitStringUtils.readInt(tcBitString, offset, 16)
                offset += 16
                
                // The range is inclusive; a start above the end gives an empty range, which never
                // matches.
                if (vendorId in startVendor..endVendor) {
                    return true
                }
            }
        }
        
        // Zero entries, or no entry covering vendorId, mean no consent.
        return false
    }
}
