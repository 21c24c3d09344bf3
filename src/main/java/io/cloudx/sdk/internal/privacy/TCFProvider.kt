package io.cloudx.sdk.internal.privacy

import io.cloudx.sdk.internal.ApplicationContext

/**
 * TCFProvider abstracts access to the TCF consent string for the current user.
 *
 * Returns null if no TC String is available.
 */
internal interface TCFProvider {
    /**
     * Resolve per-request GDPR applicability if available.
     * Returns true for GDPR applies, false for not applicable, null when unknown.
     */
    fun gdprApplies(): Boolean?

    /**
     * Get TC String (TCF) if available.
     * Returns null when not available.
     */
    fun tcString(): String?

    companion object {
        /**
         * Factory for creating TCFProvider instances.
         * Uses lazy initialization to ensure Android context is available.
         */
        val instance: TCFProvider by lazy {
            // The provider is built once, on first access, and shared by every PrivacyService that
            // uses the default argument.
            TCFProviderImpl.create(ApplicationContext())
        }
    }
}
