// Stand-in for the consent-management SDK core (not in the repo, not served):
// the preference-center data the detail screens read.
package com.lansano.otpublishers.headless.cmp.ui.datamodels

import com.lansano.otpublishers.headless.UI.UIProperty.DetailsUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.PCUIProperty
import org.json.JSONObject

class CmpDataModel {
    var poweredByText: String? = null
    var detailsUIProperty: DetailsUIProperty? = null
    var pcUIProperty: PCUIProperty? = null
    var loggingConfig: JSONObject? = null
    var illustrationTitle: String? = null
    var showEmptyIllustrations: Boolean = false
}
