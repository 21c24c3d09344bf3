/*
 * Handles clicks on the six toggles of a group consent fragment, with kind choosing the toggle.
 * Kinds 0, 1, 3 and 4 save the toggle's checked state as the group's consent through
 * updateParentConsent and then apply it to subgroups. Kind 2 and the fallback branch record
 * legitimate interest instead. In that case the SDK is updated when present, a ConsentRequest with
 * the group id and a 0 or 1 status is sent to the UI when a listener is set, and the toggle is
 * restyled. All state is read from and written to the fragment, so its groupId and toggles must be
 * set before a click arrives.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.view.View
import events.ConsentRequest
import org.json.JSONException
import styling.SwitchStyler

class GroupConsentClickListener(
    val fragment: GroupConsentFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // kind selects which toggle of the fragment was clicked
        when (this.kind) {
            0 -> {
                val fragment = this.fragment
                try {
                    // If this call throws JSONException, the subgroup update and the view refresh
                    // below are both skipped.
                    fragment.updateParentConsent(
                        fragment.groupId,
                        fragment.parentGroupConsentToggle.isChecked,
                        fragment.parentGroupConsentToggle,
                    )
                    var groupId = fragment.groupId
                    val parentGroupConsentToggle = fragment.parentGroupConsentToggle
                    val groupJson = fragment.groupDetailsJson
                    if (groupJson != null) {
                        val subgroups = groupJson.optJSONArray("children")
                        // Subgroups are updated only when the group JSON has a non-empty
                        // children (subgroup) array. If the JSON is null or the array is missing or
                        // empty, this step is skipped.
                        if (subgroups != null && subgroups.length() > 0) {
                            fragment.updateSubgroupConsent(groupId, parentGroupConsentToggle.isChecked)
                        }
                    }
                    val parentGroupConsentToggle2 = fragment.parentGroupConsentToggle
                    // The refresh runs whether or not subgroups exist; it gets false here, while
                    // the legitimate interest branch of kind 2 passes true.
                    fragment.updateToggleView(parentGroupConsentToggle2, false)
                } catch (exc: JSONException) {
                    // The error text passed here names the toggle, so a failure can be traced to
                    // this branch rather than to kind 1 or 2.
                    com.google.android.exoplayer2.b.t("Error in setting subgroup consent parent for parentGroupConsentToggle ", exc, 6, "OneTrust")
                }
            }
            // Same steps as kind 0, applied to parentGroupConsentToggleNonIab.
            1 -> {
                val fragment = this.fragment
                try {
                    fragment.updateParentConsent(
                        fragment.groupId,
                        fragment.parentGroupConsentToggleNonIab.isChecked,
                        fragment.parentGroupConsentToggleNonIab,
                    )
                    var groupId2 = fragment.groupId
                    val parentGroupConsentToggleNonIab = fragment.parentGroupConsentToggleNonIab
                    val groupJson2 = fragment.groupDetailsJson
                    if (groupJson2 != null) {
                        val subgroups2 = groupJson2.optJSONArray("children")
                        if (subgroups2 != null && subgroups2.length() > 0) {
                            fragment.updateSubgroupConsent(groupId2, parentGroupConsentToggleNonIab.isChecked)
                        }
                    }
                    val parentGroupConsentToggleNonIab2 = fragment.parentGroupConsentToggleNonIab
                    fragment.updateToggleView(parentGroupConsentToggleNonIab2, false)
                } catch (exc2: JSONException) {
                    com.google.android.exoplayer2.b.t("Error in setting subgroup consent parent for parentGroupConsentToggleNonIab ", exc2, 6, "OneTrust")
                }
            }
            2 -> {
                val fragment = this.fragment
                try {
                    val groupId3 = fragment.groupId
                    val legitIntToggle = fragment.parentGroupLegitIntToggle
                    // The checked state is read once and reused for the SDK update, the request
                    // status and the toggle styling, so all three see the same value.
                    val isChecked = legitIntToggle.isChecked
                    val parentGroupLegitIntToggle = fragment.parentGroupLegitIntToggle
                    val headlessSDK = fragment.sdk
                    // With a null sdk nothing is saved there, but the request and the toggle
                    // updates below still run.
                    if (headlessSDK != null) {
                        headlessSDK.updatePurposeLegitInterest(groupId3, isChecked)
                    }
                    // Maps the boolean to the request's int status: checking gives 1 and
                    // unchecking gives 0. For example, unchecking sends status 0 for this groupId.
                    var legInt = 0
                    if (isChecked) {
                        legInt = 1
                    }
                    // A new request is built on every click, so no status from an earlier click
                    // carries over.
                    val request = ConsentRequest(11, 1)
                    request.id = groupId3
                    request.status = legInt
                    // The check is made on legIntListener, but the data goes to legIntCallback;
                    // with no listener only the SDK and the toggle change.
                    if (fragment.legIntListener != null) {
                        SwitchStyler.sendLegIntDataToUI(request, fragment.legIntCallback)
                    }
                    fragment.updateLegIntToggle(parentGroupLegitIntToggle, isChecked)
                    val parentGroupLegitIntToggle2 = fragment.parentGroupLegitIntToggle
                    // true here, unlike the false passed by the consent branches.
                    fragment.updateToggleView(parentGroupLegitIntToggle2, true)
                } catch (exc3: JSONException) {
                    com.google.android.exoplayer2.b.t("Error in setting subgroup consent parent for parentGroupLegitIntToggle ", exc3, 6, "OneTrust")
                }
            }
            3 -> {
                val fragment = this.fragment
                // Unlike kinds 0 and 1, subgroups are always updated here, with no
                // children check and no exception handling.
                fragment.updateParentConsent(fragment.groupId, fragment.groupConsentToggle.isChecked, fragment.groupConsentToggle)
                val isChecked3 = fragment.groupConsentToggle.isChecked
                fragment.updateSubgroupConsent(fragment.groupId, isChecked3)
            }
            // Same steps as kind 3, applied to groupConsentToggleNonIab.
            4 -> {
                val fragment = this.fragment
                fragment.updateParentConsent(fragment.groupId, fragment.groupConsentToggleNonIab.isChecked, fragment.groupConsentToggleNonIab)
                val isChecked4 = fragment.groupConsentToggleNonIab.isChecked
                fragment.updateSubgroupConsent(fragment.groupId, isChecked4)
            }
            else -> {
                // Catches every kind not listed above, negatives included. It runs the kind 2
                // steps on groupLegIntToggle, but has no JSONException handler and no
                // updateToggleView call.
                val fragment = this.fragment
                val groupId4 = fragment.groupId
                val groupLegitIntToggle = fragment.groupLegIntToggle
                val isChecked2 = groupLegitIntToggle.isChecked
                val groupLegitIntToggle2 = fragment.groupLegIntToggle
                val headlessSDK2 = fragment.sdk
                if (headlessSDK2 != null) {
                    headlessSDK2.updatePurposeLegitInterest(groupId4, isChecked2)
                }
                var legTrue = 0
                if (isChecked2) {
                    legTrue = 1
                }
                val request2 = ConsentRequest(11, 1)
                request2.id = groupId4
                request2.status = legTrue
                if (fragment.legIntListener != null) {
                    SwitchStyler.sendLegIntDataToUI(request2, fragment.legIntCallback)
                }
                fragment.updateLegIntToggle(groupLegitIntToggle2, isChecked2)
            }
        }
    }
}
