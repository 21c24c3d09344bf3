package io.cloudx.sdk.internal.privacy

import io.cloudx.sdk.internal.geo.GeoInfo

/**
 * Privacy service that handles consent decisions.
 * 
 * Provides PII removal logic and wraps TCF/GPP/US Privacy providers.
 */
internal class PrivacyService(
    private val geoInfo: GeoInfo,
    tcfProvider: TCFProvider = TCFProvider.instance,
    usPrivacyProvider: USPrivacyProvider = USPrivacyProvider.instance,
    val gppProvider: GPPProvider = GPPProvider.instance
) : TCFProvider by tcfProvider, USPrivacyProvider by usPrivacyProvider, GPPProvider by gppProvider {

    // Resolve GDPR applicability only when explicitly requested
    fun resolveGdprApplies(): Boolean {
        return geoInfo.isEUUser()
    }

    // Resolve final GPP String (falls back to TCF if GPP not available)
    fun resolveGppString(): String? {
        // A non-blank TC string stands in for a missing GPP string, with a fixed prefix added. A
        // blank or missing TC string yields null.
        return gppString()
            ?: tcString()?.takeIf { it.isNotBlank() }?.let { "DBABMA~$it" }
    }

    // Resolve final US Privacy String
    fun resolveUsPrivacyString(): String? {
        return usPrivacyString()
    }

    // Resolve final GPP SID (falls back to section 2 if only a TC string is available)
    fun resolveGppSid(): List<Int>? {
        // Mirrors the fallback in resolveGppString: section 2 is reported only when a non-blank TC
        // string stands in for missing GPP data.
        return gppSid()
            ?: tcString()?.takeIf { it.isNotBlank() }?.let { listOf(2) }
    }

    // PII removal logic
    fun shouldClearPersonalData(): Boolean {
        // EU is tested first, so a user flagged as both EU and US follows only the GDPR path.
        return when {
            // Step 1: EU?
            geoInfo.isEUUser() -> {
                // GDPR/EU jurisdiction
                checkGdprRequiresPiiRemoval()
            }
            // Step 2: US?
            geoInfo.isUSUser() -> {
                // US jurisdiction
                checkUsPrivacyRequiresPiiRemoval()
            }
            else -> {
                // Other jurisdictions, no clearing by default
                false
            }
        }
    }

    private fun checkGdprRequiresPiiRemoval(): Boolean {
        // GPP section 2 (EU TCF) takes precedence over a standalone TC string
        val sid = gppSid()
        // A null SID list counts as having no section 2.
        if (sid?.contains(2) == true) {
            return checkGppSection2RequiresPiiRemoval()
        }
        // No TCF section 2: fall back to the TC string when GDPR applies
        if (gdprApplies() == true) {
            return checkTcfRequiresPiiRemoval()
        }
        // An unknown (null) or false GDPR applicability keeps the data.
        return false
    }

    private fun checkGppSection2RequiresPiiRemoval(): Boolean {
        val tcf = gppProvider.decodeGpp(GppTarget.EU_TCF)
        // A section that fails to decode keeps the data rather than clearing it.
        return tcf?.requiresPiiRemoval() ?: false
    }

    private fun checkTcfRequiresPiiRemoval(): Boolean {
        val tcString = tcString()
        if (tcString != null && tcString.isNotBlank()) {
            val decoded = gppProvider.decodeTcString(tcString)
            return decoded?.requiresPiiRemoval() ?: false
        }
        return false
    }

    private fun checkUsPrivacyRequiresPiiRemoval(): Boolean {
        // Prefer GPP decoded signals
        // First try to get consent data from GPP if available
        var gppConsent: GppConsent? = null
        
        // A null US-CA result falls through to US-National. If both are null, the legacy US
        // Privacy string decides.
        if (geoInfo.isCaliforniaUser()) {
            // For California users, try US-CA section first, then US-National
            gppConsent = decodeGpp(GppTarget.US_CA) 
                ?: decodeGpp(GppTarget.US_NATIONAL)
        } else {
            // For other US states, try US-National section
            gppConsent = decodeGpp(GppTarget.US_NATIONAL)
        }
        
        // Return result from GPP if available, otherwise fallback to US Privacy string
        return gppConsent?.requiresPiiRemoval() ?: checkLegacyUsPrivacyRequiresPiiRemoval()
    }

    private fun checkLegacyUsPrivacyRequiresPiiRemoval(): Boolean {
        // Fallback to US Privacy parsing if GPP not available
        val usPrivacyString = usPrivacyString()
        // A string shorter than 3 characters has no flag at index 2, so the data is kept.
        if (usPrivacyString == null || usPrivacyString.isBlank() || usPrivacyString.length < 3) return false
        val lspaOptOut = usPrivacyString[2]
        // Only 'Y', in either case, clears the data. Any other character keeps it.
        return lspaOptOut == 'Y' || lspaOptOut == 'y'
    }

    override fun decodeGpp(target: GppTarget?): GppConsent? {
        return gppProvider.decodeGpp(target)
    }
}
