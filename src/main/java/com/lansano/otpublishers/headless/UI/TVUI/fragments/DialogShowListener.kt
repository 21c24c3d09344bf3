package com.lansano.otpublishers.headless.UI.TVUI.fragments

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.IabIllustrationDetailsFragment
import styling.SwitchStyler

/**
 * Show listener of the consent bottom sheets; kind picks the fragment: 25 for
 * IabIllustrationDetailsFragment. The shown dialog is kept on the fragment and opened full height.
 */
class DialogShowListener(val fragment: Any, val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        when (kind) {
            25 -> {
                val illustrations = fragment as IabIllustrationDetailsFragment
                illustrations.bottomSheetDialog = dialog as BottomSheetDialog
                SwitchStyler.adjustBottomSheet(illustrations.activity, illustrations.bottomSheetDialog)
            }
        }
    }
}
