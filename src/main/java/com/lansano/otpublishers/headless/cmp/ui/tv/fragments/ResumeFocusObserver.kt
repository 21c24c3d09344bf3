/*
 * Reacts to lifecycle events of the vendor-list TV screens, acting only on ON_RESUME and ignoring
 * every other event. Type 0 refreshes the vendor detail screen and posts a delayed runnable for
 * its first visible element. Type 1 does the same for the Google vendor detail screen, but without
 * the refresh. Types 2 and 3 only refresh a detail screen, and any other type clears focus from
 * the reject, accept and confirm buttons.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lansano.otpublishers.headless.Internal.UIUtils

/**
 * Restores state and focus when the vendor list or one of its detail screens resumes; [type] selects the case.
 */
class ResumeFocusObserver(val fragment: VendorListTvFragment, val type: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (type) {
            0 -> {
                if (event == Lifecycle.Event.ON_RESUME) {
                    val detailFragment = fragment.vendorDetailTVFragment
                    // refreshCards runs before the visibility checks below, so the target is
                    // chosen from the cards' state after the refresh.
                    detailFragment.refreshCards()

                    // First visible element of the detail screen gets the TalkBack focus
                    val talkbackTarget: View? = when {
                        // Branches are tried in order. If the consent card is not visible but the
                        // legitimate-interest card is, that card wins even when both policy URLs
                        // have text. With both cards not visible and both URL texts empty, the
                        // target is null and nothing is posted.
                        detailFragment.consentCard.visibility == View.VISIBLE -> detailFragment.consentCard
                        detailFragment.legIntCard.visibility == View.VISIBLE -> detailFragment.legIntCard
                        !UIUtils.isNullOrEmpty(detailFragment.tvPolicyUrl.text.toString()) -> detailFragment.tvPolicyUrl
                        !UIUtils.isNullOrEmpty(detailFragment.tvPolicyLiUrl.text.toString()) -> detailFragment.tvPolicyLiUrl
                        else -> null
                    }

                    if (talkbackTarget != null) {
                        ViewCompat.setImportantForAccessibility(talkbackTarget, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES)
                        // The target is marked important first, then the runnable is queued one
                        // second later on the target view itself.
                        talkbackTarget.postDelayed(com.google.android.material.bottomappbar.a_2(talkbackTarget, 6), 1000L)
                    }
                }
            }
            1 -> {
                if (event == Lifecycle.Event.ON_RESUME) {
                    val detailFragment = fragment.googleVendorDetailTVFragment
                    // Checks only the consent card and the policy URL, and nothing is refreshed
                    // first.
                    val talkbackTarget: View? = when {
                        detailFragment.consentCard.visibility == View.VISIBLE -> detailFragment.consentCard
                        !UIUtils.isNullOrEmpty(detailFragment.tvPolicyUrl.text.toString()) -> detailFragment.tvPolicyUrl
                        else -> null
                    }

                    if (talkbackTarget != null) {
                        ViewCompat.setImportantForAccessibility(talkbackTarget, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES)
                        talkbackTarget.postDelayed(com.google.android.material.bottomappbar.a_2(talkbackTarget, 7), 1000L)
                    }
                }
            }
            2 -> {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Types 2 and 3 refresh different screens through different calls, and neither
                    // posts a focus runnable.
                    fragment.vendorDetailTVFragment.refreshState()
                }
            }
            3 -> {
                if (event == Lifecycle.Event.ON_RESUME) {
                    fragment.googleVendorDetailTVFragment.refreshCards()
                }
            }
            else -> {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Runs for any type other than 0 to 3. Clearing all three buttons on resume
                    // leaves none of them holding the focus they had before.
                    fragment.btnVlReject.clearFocus()
                    fragment.btnVlAccept.clearFocus()
                    fragment.btnVlConfirm.clearFocus()
                }
            }
        }
    }
}
