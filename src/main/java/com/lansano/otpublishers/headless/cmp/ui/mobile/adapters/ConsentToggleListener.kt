/*
 * Reacts to a switch being flipped on a purpose details row. selector decides which of the
 * holder's switches is styled and which kind of consent is changed. Each branch reads the row's
 * groupId from subGroupObject and updates the host's consentHandler. It then builds a
 * ConsentRequest holding the group and the new state, hands it to host.eventRecorder, and restyles
 * the switch through SwitchStyler with the host's on or off value. The handler and event steps
 * always run first; a JSON failure there returns before any restyling happens.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.content.Context
import android.widget.CompoundButton
import com.google.android.exoplayer2.LogHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import styling.SwitchStyler
import events.ConsentRequest
import org.json.JSONException
import org.json.JSONObject

/**
 * selector is fixed at construction. 0 styles consentSwitch, 1 styles subConsentSwitch, and any
 * other value styles legIntSwitch and uses the LegitInterest call. The same holder, host and
 * subGroupObject are read on every change.
 */
class ConsentToggleListener(
    @JvmField val selector: Int,
    @JvmField val holder: ConsentViewHolder,
    @JvmField val host: PurposeDetailsHost,
    @JvmField val subGroupObject: JSONObject
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (selector) {
            0 -> {
                try {
                    // getString throws JSONException when groupId is absent, so the handler
                    // update, the event and the restyle below are all skipped.
                    val groupId = subGroupObject.getString("groupId")
                    host.consentHandler.updatePurposeConsent(groupId, isChecked)
                    // Both consent branches pass 7 as the first constructor argument. status is 1
                    // when the switch is now on and 0 when it is off; switching off sends status
                    // 0.
                    ConsentRequest(7, 1).apply {
                        this.groupId = groupId
                        status = if (isChecked) 1 else 0
                    }.also {
                        val eventRecorder = host.eventRecorder
                        // eventRecorder may be null, for example after the host was rebuilt. The
                        // event is then dropped and only an error is logged, although the consent
                        // update above has already been applied.
                        if (eventRecorder != null) {
                            eventRecorder.record(it)
                        } else {
                            OTLogger.log(
                                "OneTrust",
                                6,
                                "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
                            )
                        }
                    }
                } catch (e: JSONException) {
                    LogHelper.logException("Error while updating consent status ", e, 6, "OTPCDetailsAdapter")
                    // Returning here leaves the switch styling untouched when the group id could
                    // not be read.
                    return
                }
                val consentTag = host.consentTag
                val context: Context = host.context
                try {
                    // isChecked picks consentOffValue or consentOnValue. The styling call has its
                    // own catch, so a JSON failure there is only logged and the consent change
                    // made above stays in place.
                    if (!isChecked) {
                        SwitchStyler.saveConsentStatus(
                            context,
                            holder.consentSwitch,
                            consentTag,
                            host.consentOffValue
                        )
                    } else {
                        SwitchStyler.saveConsentStatus(
                            context,
                            holder.consentSwitch,
                            consentTag,
                            host.consentOnValue
                        )
                    }
                } catch (e: JSONException) {
                    LogHelper.logException("Error while updating consent status ", e, 6, "OTPCDetailsAdapter")
                }
            }
            1 -> {
                try {
                    // Same flow as selector 0; only the styled switch differs.
                    val groupId = subGroupObject.getString("groupId")
                    host.consentHandler.updatePurposeConsent(groupId, isChecked)
                    ConsentRequest(7, 1).apply {
                        this.groupId = groupId
                        status = if (isChecked) 1 else 0
                    }.also {
                        val eventRecorder = host.eventRecorder
                        if (eventRecorder != null) {
                            eventRecorder.record(it)
                        } else {
                            OTLogger.log(
                                "OneTrust",
                                6,
                                "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
                            )
                        }
                    }
                } catch (e: JSONException) {
                    LogHelper.logException("Error while updating consent status ", e, 6, "OTPCDetailsAdapter")
                    return
                }
                val consentTag = host.consentTag
                val context: Context = host.context
                try {
                    if (!isChecked) {
                        SwitchStyler.saveConsentStatus(
                            context, holder.subConsentSwitch, consentTag, host.consentOffValue
                        )
                    } else {
                        SwitchStyler.saveConsentStatus(
                            context, holder.subConsentSwitch, consentTag, host.consentOnValue
                        )
                    }
                } catch (e: JSONException) {
                    LogHelper.logException("Error while updating consent status ", e, 6, "OTPCDetailsAdapter")
                }
            }
            else -> {
                // Any selector other than 0 or 1 lands here, such as 2 or -1. This branch updates
                // the LegitInterest state rather than purpose consent and passes 11 as the event's
                // first argument.
                try {
                    val groupId = subGroupObject.getString("groupId")
                    host.consentHandler.updatePurposeLegitInterest(groupId, isChecked)
                    ConsentRequest(11, 1).apply {
                        this.groupId = groupId
                        status = if (isChecked) 1 else 0
                    }.also {
                        val eventRecorder = host.eventRecorder
                        if (eventRecorder != null) {
                            eventRecorder.record(it)
                        } else {
                            OTLogger.log(
                                "OneTrust",
                                6,
                                "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
                            )
                        }
                    }
                } catch (e: JSONException) {
                    LogHelper.logException("Error while updating LI status ", e, 6, "OTPCDetailsAdapter")
                    // A missing groupId stops here, so legIntSwitch keeps its old styling.
                    return
                }
                val consentTag = host.consentTag
                val context: Context = host.context
                try {
                    if (!isChecked) {
                        SwitchStyler.saveConsentStatus(
                            context, holder.legIntSwitch, consentTag, host.consentOffValue
                        )
                    } else {
                        SwitchStyler.saveConsentStatus(
                            context, holder.legIntSwitch, consentTag, host.consentOnValue
                        )
                    }
                } catch (e: JSONException) {
                    LogHelper.logException("Error while updating LI status ", e, 6, "OTPCDetailsAdapter")
                }
            }
        }
    }
}
