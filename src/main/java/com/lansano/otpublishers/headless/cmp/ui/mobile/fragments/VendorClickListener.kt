/*
 * Turns a click on a vendor detail toggle into a ConsentRequest event and passes it to the
 * fragment's eventRecorder. The listener keeps no state of its own. Each click reads vendorId, the
 * matching toggle's checked state and the recorder from the fragment at that moment. When no
 * recorder is set, the event is dropped and an error is logged instead.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.view.View
import com.lansano.otpublishers.headless.Internal.Event.EventRecorder
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import events.ConsentRequest

// actionType 0 reports the consent toggle, any other value the legitimate interest toggle
class VendorClickListener(
    val fragment: VendorDetailFragment,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            // On the consent path the request is sent twice: first with no destination, then with
            // destination set to "iab".
            0 -> {
                fragment.run {
                    val mConsentRequest =
                        ConsentRequest(15, 1)
                    // A null vendorId becomes an empty string, so the request is still built and
                    // sent.
                    mConsentRequest.vendorId = vendorId ?: ""
                    // The status is 1 when the toggle is checked and 0 when it is not.
                    mConsentRequest.consentStatus =
                        if (vdConsentToggle.isChecked) 1 else 0
                    val recorder: EventRecorder? = eventRecorder
                    if (recorder != null) {
                        recorder.sendEvent(mConsentRequest)
                    } else {
                        OTLogger.b("OneTrust", 6,
                            "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.")
                    }
                    // The same request object is changed after the first send. Both sends
                    // therefore pass one instance, which differs between them only in its
                    // destination.
                    mConsentRequest.destination = "iab"
                    val iabRecorder: EventRecorder? = eventRecorder
                    if (iabRecorder != null) {
                        iabRecorder.sendEvent(mConsentRequest)
                    } else {
                        OTLogger.b("OneTrust", 6,
                            "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.")
                    }
                }
            } else -> {
                fragment.run {
                    val consentRequest =
                        ConsentRequest(16, 1)
                    consentRequest.vendorId = vendorId ?: ""
                    consentRequest.consentStatus =
                        if (vdLIToggle.isChecked) 1 else 0
                    val recorder: EventRecorder? = eventRecorder
                    if (recorder != null) {
                        recorder.sendEvent(consentRequest)
                    } else {
                        OTLogger.b("OneTrust", 6,
                            "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.")
                    }
                }
            }
        }
    }
}
