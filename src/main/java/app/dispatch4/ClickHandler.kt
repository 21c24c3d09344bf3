/*
 * Routes a view click to one of many handlers chosen by the integer kind fixed at construction, so
 * one listener class serves many call sites. The target is cast to the type that kind expects, so
 * a target that does not match its kind throws ClassCastException at click time, not when the
 * listener is built. Most kinds pass the target and the clicked view to a static method, or call
 * dismiss or h on the target. Kinds 4, 10 and 15 hold their own logic for a date picker or a
 * consent switch. Any kind outside 0 to 28, negative ones included, falls to
 * DownloadMoreButtonHolder.
 */
package app.dispatch4

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.material.datepicker.MaterialDatePicker
import com.inmobi.media.K3_2
import com.inmobi.media.nm
import com.inmobi.media.om
import com.inmobi.media.y3_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.pubmatic.sdk.common.ctaoverlay.POBCTAOverlayHandler
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate
import com.smaato.sdk.core.ui.WatermarkImageButton
import com.smaato.sdk.nativead.view.NativeAdRendererImpl
import com.smaato.sdk.nativead.view.RendererHelper
import com.smaato.sdk.richmedia.widget.ClosableView
import com.telvorix.challenges.ChallengeCompletedPopup
import com.telvorix.solitairesdk.iab.SubscriptionActivity
import com.telvorix.solitairesdk.views.BannerAdView
import com.telvorix.solitairesdk.views.CardAdapter
import com.telvorix.solitairesdk.views.DownloadMoreButtonHolder
import events.ConsentRequest

/**
 * Holds no state besides target and kind. target may be null only where a branch's cast allows it,
 * as in kind 5.
 */
class ClickHandler(
    val target: Any?,
    val kind: Int,
) : android.view.View.OnClickListener {

    /**
     * Runs on every click and re-reads the target's fields each time, so it acts on their current
     * values rather than values captured at construction.
     */
    override fun onClick(v: android.view.View) {
        when (kind) {
            0 -> K3_2.a(target as K3_2, v)
            1 -> nm.a(target as om, v)
            2 -> y3_2.a(target as y3_2, v)
            3 -> MaxNativeAdView.b(target as MaxNativeAd, v)
            4 -> {
                // Enables B only when c() reports a complete selection, so B follows the current
                // selection on each toggle.
                val picker = target as MaterialDatePicker<*>
                picker.B.isEnabled = picker.c().isSelectionComplete()
                picker.z.toggle()
                // Swaps o: text becomes calendar, and calendar or any other value becomes text, so
                // an unexpected mode lands on text.
                picker.o =
                    if (picker.o == MaterialDatePicker.INPUT_MODE_TEXT)
                        MaterialDatePicker.INPUT_MODE_CALENDAR
                    else
                        MaterialDatePicker.INPUT_MODE_TEXT
                // g and f run only after o has changed, so they are called with the new mode
                // already stored.
                picker.g(picker.z)
                picker.f()
            }
            5 -> {
                (target as com.moloco.sdk.internal.publisher.nativead.b?)?.invoke()
            }
            6 -> {
                val panel = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.g_2
                // Hands a fixed page address to b.a.
                panel.b.a("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html")
            }
            7 -> (target as com.lansano.otpublishers.headless.UI.TVUI.fragments.n_2).h()
            8 -> (target as com.lansano.otpublishers.headless.UI.TVUI.fragments.t_2).dismiss()
            9 -> (target as com.lansano.otpublishers.headless.UI.TVUI.fragments.P_2).dismiss()
            10 -> {
                val fragment = target as com.lansano.otpublishers.headless.UI.fragment.j
                // Stores the switch m's current checked state for vendor q in the "general" mode
                // before the switch is restyled.
                fragment.k_2.updateVendorConsent(
                    "general",
                    fragment.q,
                    fragment.m.isChecked,
                )

                // When m is unchecked, track and thumb take their tints from the hex strings w and
                // v if set, else from fixed color resources. Color.parseColor throws
                // IllegalArgumentException on a malformed string.
                if (fragment.m.isChecked) {
                    fragment.e(fragment.m)
                } else {
                    val trackColor = fragment.w
                    if (trackColor != null) {
                        fragment.m.trackDrawable.setTint(Color.parseColor(trackColor))
                    } else {
                        fragment.m.trackDrawable.setTint(
                            ContextCompat.getColor(fragment.j, 2131099871),
                        )
                    }

                    val thumbColor = fragment.v
                    if (thumbColor != null) {
                        fragment.m.thumbDrawable.setTint(Color.parseColor(thumbColor))
                    } else {
                        fragment.m.thumbDrawable.setTint(
                            ContextCompat.getColor(fragment.j, 2131099776),
                        )
                    }
                }

                // The consent status is 1 when checked and 0 otherwise. The request is built the
                // same way as in kind 15.
                val vendorCustomId = fragment.l.optString("VendorCustomId")
                val consentRequest = ConsentRequest(15, 1)
                consentRequest.vendorId = vendorCustomId
                consentRequest.consentStatus = if (fragment.m.isChecked) 1 else 0
                consentRequest.vendorMode = "general"

                // When D is null the event is not sent and only a log line is written. The log
                // text links this to the activity being recreated.
                val eventHandler = fragment.D
                if (eventHandler != null) {
                    eventHandler.a(consentRequest)
                } else {
                    OTLogger.b(
                        "OneTrust",
                        6,
                        "Error on sending UI events, listener set was found to be null." +
                            "This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.",
                    )
                }
            }
            11 -> (target as com.lansano.otpublishers.headless.UI.fragment.x_2).dismiss()
            12 -> (target as com.lansano.otpublishers.headless.UI.fragment.y_2).dismiss()
            13 -> {
                val fragment = target as com.lansano.otpublishers.headless.cmp.ucp.ui.fragments.a_2
                fragment.dismiss()
            }
            14 -> {
                val fragment = target as com.lansano.otpublishers.headless.cmp.ucp.ui.fragments.b
                fragment.dismiss()
            }
            // Unlike kind 10, the fields are null-checked here. A null l skips the consent update,
            // a null r is sent as an empty string, and a null m skips building and sending the
            // request. In all three cases n is still restyled.
            15 -> {
                val fragment = target as com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.a_2
                fragment.l?.updateVendorConsent(
                    "general",
                    fragment.r ?: "",
                    fragment.n.isChecked,
                )

                // Calls g when n is checked and f otherwise, after the consent update.
                if (fragment.n.isChecked) {
                    fragment.g(fragment.n)
                } else {
                    fragment.f(fragment.n)
                }

                val vendorCustomId = fragment.m?.optString("VendorCustomId")
                if (vendorCustomId != null) {
                    val consentRequest = ConsentRequest(15, 1)
                    consentRequest.vendorId = vendorCustomId
                    consentRequest.consentStatus = if (fragment.n.isChecked) 1 else 0
                    consentRequest.vendorMode = "general"

                    val eventHandler = fragment.B
                    if (eventHandler != null) {
                        eventHandler.a(consentRequest)
                    } else {
                        OTLogger.b(
                            "OneTrust",
                            6,
                            "Error on sending UI events, listener set was found to be null." +
                                "This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.",
                        )
                    }
                }
            }
            16 -> (target as com.lansano.otpublishers.headless.cmp.ui.tv.fragments.e).h()
            17 -> (target as com.lansano.otpublishers.headless.cmp.ui.tv.fragments.g_2).dismiss()
            18 -> (target as com.lansano.otpublishers.headless.cmp.ui.tv.fragments.G).dismiss()
            // Kinds 19 to 28 and the fallback pass the target and the view to a static method on
            // the target's class. Kind 23 passes the view first and casts the target to Runnable.
            19 -> POBCTAOverlayHandler.b(target as POBCTAOverlayHandler, v)
            20 -> SmaatoSdkViewDelegate.b(target as SmaatoSdkViewDelegate, v)
            21 -> WatermarkImageButton.a(target as WatermarkImageButton, v)
            22 -> NativeAdRendererImpl.b(target as NativeAdRendererImpl, v)
            23 -> RendererHelper.b(v, target as Runnable)
            24 -> ClosableView.a(target as ClosableView, v)
            25 -> ChallengeCompletedPopup.onCloseButtonClicked(target as ChallengeCompletedPopup, v)
            26 -> SubscriptionActivity.handleCloseClick(target as SubscriptionActivity, v)
            27 -> BannerAdView.onCloseClicked(target as BannerAdView, v)
            28 -> CardAdapter.refreshAdapter(target as CardAdapter, v)
            else -> DownloadMoreButtonHolder.handleClick(
                target as DownloadMoreButtonHolder,
                v,
            )
        }
    }
}
