// Stand-in for the consent-management SDK core (not in the repo, not served):
// a UI event the consent screens report (type, then source).
package events

class ConsentRequest(val type: Int, val source: Int) {
    var id: String? = null
    var vendorId: String = ""
    var groupId: String? = null
    var consentStatus: Int = -1
    var status: Int = -1
    var destination: String? = null
    var eventName: String? = null
}
