/*
 * Clickable span for the email view's legal text. Kind 0 opens the configured privacy policy URL
 * if there is one. Any other kind opens a fixed terms-of-service address, but only when legal
 * links are configured.
 */
package app.email.collection

import android.text.style.ClickableSpan
import android.view.View
import io.torverel.email.collection.ui.MM_EmailCollectionView

class LinkClickableSpan(
    @JvmField val emailView: MM_EmailCollectionView,
    @JvmField val kind: Int,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        widget.cancelPendingInputEvents()
        when (kind) {
            0 -> {
                emailView.config?.legalLinks?.privacyPolicyUrl?.let { emailView.openUrl(it) }
            }

            else -> {
                if (emailView.config?.legalLinks != null) {
                    emailView.openUrl("https://company.example/terms-of-service/")
                }
            }
        }
    }
}
