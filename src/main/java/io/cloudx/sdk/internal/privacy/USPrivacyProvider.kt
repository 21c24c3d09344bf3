package io.cloudx.sdk.internal.privacy

import io.cloudx.sdk.internal.ApplicationContext

/**
 * USPrivacyProvider abstracts access to the IAB CCPA US Privacy string.
 *
 * Returns null if no US Privacy string is available.
 */
internal interface USPrivacyProvider {
    /**
     * Get US Privacy String (IAB CCPA) if available.
     * Returns null when not available.
     */
    fun usPrivacyString(): String?

    companion object {
        /**
         * Factory for creating USPrivacyProvider instances.
         * Uses lazy initialization to ensure Android context is available.
         */
        val instance: USPrivacyProvider by lazy {
            // The provider is created once, on first access, and the same instance is returned to
            // every caller.
            USPrivacyProviderImpl.create(ApplicationContext())
        }
    }
}
