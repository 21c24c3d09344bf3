package app.email.collection

import android.text.Editable
import android.text.TextWatcher
import io.torverel.email.collection.ui.MM_EmailCollectionView

/** Enables the submit buttons of the email screen while the address field holds text. */
class EmailTextWatcher(private val view: MM_EmailCollectionView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val enabled = !s.isNullOrBlank()
        if (view.submitEnabled != enabled) {
            view.submitEnabled = enabled
            view.updateSubmitButtons(enabled)
        }
    }
}
