// Stand-in for the consent-management SDK core (not in the repo, not served):
// a resource the app may route through its own proxy domain.
package com.lansano.otpublishers.headless.Public.DataModel

import java.net.URL

sealed class OTProxyType(val url: URL) {
    class PCLogo(url: URL) : OTProxyType(url)
}
