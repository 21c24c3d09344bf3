/*
 * Routes a click on the collection view by a fixed code: 0 and 1 skip, 2 and 3 submit, and any
 * other code means do not show again.
 */
package app.email.collection

import android.view.View
import io.torverel.email.collection.ui.MM_EmailCollectionView

public class EmailCollectionClickListener public constructor(
    public val collectionView: MM_EmailCollectionView,
    public val code: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (code) {
            0 -> collectionView.skipAction()
            1 -> collectionView.skipAction()
            2 -> collectionView.onSubmit()
            3 -> collectionView.onSubmit()
            else -> collectionView.doNotShowAgain()
        }
    }
}
