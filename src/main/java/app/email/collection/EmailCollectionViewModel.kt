package app.email.collection

import androidx.lifecycle.ViewModel
import email.model.DialogMode
import email.model.EmailCollectionConfig

/** Keeps EmailCollectionDialogFragment's mode and config across recreation. */
class EmailCollectionViewModel : ViewModel() {
    var phase: DialogMode? = null
    var config: EmailCollectionConfig? = null
}
