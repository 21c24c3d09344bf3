package belnebex

import androidx.lifecycle.ViewModel

/** Keeps the pre-prompt's style across recreation of the dialog. */
class BelneBexViewModel : ViewModel() {
    var style: PromptStyle = BelneBexStyle()
}
