/*
 * Shows one modal popup from a JSON string that show stores in its arguments. onCreate parses the
 * JSON into modal and dismisses at once when that fails. onViewCreated then returns early, so no
 * views are bound and nothing is tracked. Texts and buttons come from the parsed Modal, and blank
 * parts are hidden. Every analytics call goes through MM_MarketingPromo.analyticsWrapper and is
 * skipped while that is null.
 */
package io.torverel.marketing.promo.ui

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import io.torverel.marketing.promo.MM_MarketingPromo
import io.torverel.marketing.promo.R
import io.torverel.marketing.promo.model.Button
import io.torverel.marketing.promo.model.Modal
import io.torverel.marketing.promo.model.Text
import io.torverel.marketing.promo.util.openInBrowser
import io.torverel.marketing.promo.util.toColor

/**
 * Modal popup built from the modal JSON passed in the arguments. A button opens its actionUrl, if
 * any, and closes the modal; cancelling (back or a tap outside) closes it too. Shown, closed and
 * both button clicks are tracked.
 */
class MarketingModalDialogFragment : DialogFragment() {

    /**
     * Read from the arguments on each access, so a recreated fragment parses the same JSON again
     * in onCreate.
     */
    private val modalJson: String?
        get() = arguments?.getString(ARG_MODAL_JSON, null)

    private var modal: Modal? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing, blank or unparseable modal JSON dismisses the dialog straight away.
        modal = modalJson?.takeIf { it.isNotBlank() }?.let { Modal.fromJson(it) }
        if (modal == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.mm_marketing_modal_dialog_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // modal is null only when onCreate found no usable JSON and has already asked to dismiss.
        val modal = modal ?: return
        setupText(view.findViewById(R.id.mm_modal_title), modal.title)
        setupText(view.findViewById(R.id.mm_modal_message), modal.message)
        // Each button reports its own event, with its actionUrl, before the click opens that URL.
        setupButton(view.findViewById(R.id.mm_modal_button), modal.button) { url ->
            MM_MarketingPromo.analyticsWrapper?.trackModalButtonClicked(modal.id, modal.campaignName, url)
        }
        setupButton(view.findViewById(R.id.mm_modal_button2), modal.button2) { url ->
            MM_MarketingPromo.analyticsWrapper?.trackModalButton2Clicked(modal.id, modal.campaignName, url)
        }
        // Track modal displayed only on first creation
        if (savedInstanceState == null) {
            MM_MarketingPromo.analyticsWrapper?.trackModalDisplayed(modal.id, modal.campaignName)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // onCancel covers back presses and outside taps. Button clicks close through
        // dismissAllowingStateLoss, which does not call onCancel, so the closed event is not
        // tracked for them.
        modal?.let { MM_MarketingPromo.analyticsWrapper?.trackModalClosed(it.id, it.campaignName) }
        super.onCancel(dialog)
    }

    private fun setupText(view: TextView, text: Text?) {
        // isNullOrBlank on text?.text is also true for a null Text, so past this check text is
        // non-null and the safe calls below never skip.
        if (text?.text.isNullOrBlank()) {
            view.visibility = View.GONE
            return
        }
        text?.color?.let { view.setTextColor(it.toColor()) }
        view.text = text?.text
    }

    private fun setupButton(view: TextView, button: Button?, track: (String?) -> Unit) {
        // A button without text is hidden even when it has an actionUrl.
        if (button == null || button.text.isNullOrBlank()) {
            view.visibility = View.GONE
            return
        }
        view.text = button.text
        button.textColor?.let { view.setTextColor(it.toColor()) }
        button.backgroundColor?.let { view.backgroundTintList = ColorStateList.valueOf(it.toColor()) }
        view.setOnClickListener {
            val url = button.actionUrl
            track(url)
            // A missing or blank URL only closes the modal.
            if (!url.isNullOrBlank()) {
                openInBrowser(requireContext(), url)
            }
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "MarketingModalDialogFragment"

        private const val ARG_MODAL_JSON = "ARG_MODAL_JSON"

        /** Shows the modal unless one is already shown; nothing when the activity is finishing. */
        fun show(activity: FragmentActivity, modalJson: String) {
            // A finishing or destroyed activity should not get a new fragment, so the call returns
            // without doing anything.
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            val fm = activity.supportFragmentManager
            // While a modal with this tag exists, a new request is dropped, not queued.
            if (fm.findFragmentByTag(TAG) != null) {
                return
            }
            val newDialog = MarketingModalDialogFragment()
            // The raw JSON is stored, not a parsed Modal, so the arguments carry only a string
            // across recreation.
            newDialog.arguments = bundleOf(ARG_MODAL_JSON to modalJson)
            // commitNow makes the fragment findable by tag at once, so an immediate second call
            // sees it. The state-loss variant lets the commit run after state is saved.
            fm.beginTransaction().add(newDialog, TAG).commitNowAllowingStateLoss()
        }
    }
}
