package email.ui

import android.view.View
import androidx.viewbinding.ViewBinding
import io.torverel.email.collection.ui.MM_EmailCollectionView

/**
 * Binding of layout email_collection_dialog, whose root is the MM_EmailCollectionView itself
 * (EmailCollectionDialogFragment passes it as both).
 */
class EmailCollectionBinding(
    private val rootView: View,
    val view: MM_EmailCollectionView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
