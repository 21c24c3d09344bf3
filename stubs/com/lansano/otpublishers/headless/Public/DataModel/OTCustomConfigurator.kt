// Stand-in for the consent-management SDK core (not in the repo, not served):
// the app's custom configuration (proxy domains). This stand-in has no proxy set.
package com.lansano.otpublishers.headless.Public.DataModel

object OTCustomConfigurator {
    /** The proxied URL of [type], or null when no proxy domain is set. */
    @JvmStatic
    fun getProxyDomainURLString(type: OTProxyType): String? = null
}
