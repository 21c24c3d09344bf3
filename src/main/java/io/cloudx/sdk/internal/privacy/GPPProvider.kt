package io.cloudx.sdk.internal.privacy

import io.cloudx.sdk.internal.ApplicationContext

/**
 * Provides access to GPP (Global Privacy Platform) data and decoding capabilities.
 * 
 * This interface abstracts GPP functionality for privacy consent management,
 * allowing components to access GPP strings, SIDs, and perform consent decoding
 * without direct dependencies on the underlying GPP implementation.
 */
internal interface GPPProvider {
    
    /**
     * Retrieves the current GPP string.
     * 
     * @return The GPP string if available, null otherwise.
     */
    fun gppString(): String?
    
    /**
     * Retrieves the list of active GPP SIDs (subsection IDs).
     * 
     * @return List of active GPP SIDs, or null if GPP is not available.
     */
    fun gppSid(): List<Int>?
    
    /**
     * Extracts the TCF consent string from GPP data.
     * 
     * @return TCF consent string, or null if unavailable.
     */
    fun extractTcStringFromGpp(): String?
    
    /**
     * Decodes consent information from GPP data for the specified target.
     * 
     * @param target The GPP target section to decode
     * @return Decoded GPP consent flags, or null if decoding fails.
     */
    fun decodeGpp(target: GppTarget? = null): GppConsent?
    
    /**
     * Decodes a raw TCF consent string.
     * 
     * @param tcString Base64url-encoded TCF consent string
     * @return Decoded GPP consent flags, or null if decoding fails.
     */
    fun decodeTcString(tcString: String): GppConsent?
    
    companion object {
        /**
         * Shared instance of the GPP provider, created lazily with the application context.
         */
        val instance: GPPProvider by lazy {
            // Built once, on the first read of instance. Kotlin's default lazy mode synchronizes,
            // so concurrent first reads share one object. The default target in decodeGpp applies
            // when calling through this interface. Overrides cannot declare their own default.
            GPPProviderImpl.create(applicationContext = ApplicationContext())
        }
    }
}
