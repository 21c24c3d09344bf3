// Stand-in for the consent-management SDK core (not in the repo, not served):
// the callback a consent screen or list gives its rows.
package com.lansano.otpublishers.headless.UI

interface ConsentActionListener {
    fun onAction(position: Int) {}

    fun setSelectedIndex(index: Int) {}
}
