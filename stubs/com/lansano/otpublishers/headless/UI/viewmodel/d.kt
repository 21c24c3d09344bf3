// Stand-in for the consent-management SDK core (not in the repo, not served): the SDK list sheet's
// view model; b holds the sheet's search text, which J sets.
package com.lansano.otpublishers.headless.UI.viewmodel

class d {
    class Search {
        var text: String? = null
        fun J(query: String) {
            text = query
        }
    }

    @JvmField val b = Search()
}
