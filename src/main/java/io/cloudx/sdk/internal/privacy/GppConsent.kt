package io.cloudx.sdk.internal.privacy

/**
 * Immutable data class representing decoded GPP consent information.
 * 
 * Contains privacy consent flags extracted from GPP strings, supporting both
 * US state-level opt-out signals and EU TCF v2.0 purpose consents.
 */
internal data class GppConsent(
    val saleOptOut: Int? = null,        
    val sharingOptOut: Int? = null,       
    val purpose1: Boolean? = null,         
    val purpose2: Boolean? = null,        
    val vendorConsent: Boolean? = null    
) {
    /**
     * Any opt-out equal to 1 or any explicit false requires removal. So does GppConsent() with no
     * fields set. sharingOptOut is not part of the all-null check.
     */
    fun requiresPiiRemoval(): Boolean = saleOptOut == 1 || sharingOptOut == 1 || 
                                           purpose1 == false || purpose2 == false || vendorConsent == false || 
                                           (purpose1 == null && purpose2 == null && vendorConsent == null && saleOptOut == null)
}
