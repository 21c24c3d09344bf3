/*
 * Reacts to a dialog being shown in one of two ways. The kind given at construction picks the way
 * and also decides how owner and content are cast. For kind 0 it stores the shown bottom sheet on
 * the preference center fragment, makes it non-cancelable, optionally lays it out and titles it,
 * clears the sheet frame's background and installs a key listener. Any other kind treats the
 * content as a closable view and reports expansion through the owner's rich media content view.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lansano.otpublishers.headless.UI.TVUI.fragments.TVKeyListener
import com.lansano.otpublishers.headless.UI.fragment.OTFragmentUtils
import com.smaato.sdk.richmedia.widget.ClosableView
import com.smaato.sdk.richmedia.widget.m
import styling.SwitchStyler

class DialogShowListener(
    val owner: Any,
    val content: KeyEvent.Callback,
    val kind: Int,
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // kind selects which owner this listener was created for
        when (this.kind) {
            0 -> {
                val fragment = this.owner as PreferenceCenterFragment
                val hostDialog = this.content as Dialog
                // The cast throws if the shown dialog is not a BottomSheetDialog; the steps below
                // all act on this stored field.
                fragment.bottomSheetDialog = dialog as BottomSheetDialog
                if (OTFragmentUtils.matchesTag(fragment.activity, "OT_PConCreateDialog") &&
                    fragment.utils != null
                ) {
                    SwitchStyler.applyDialogLayout(fragment.requireActivity(), fragment.bottomSheetDialog)
                }
                // Both calls are needed: the first stops back-press cancelling, the second stops a
                // touch outside the sheet from cancelling it.
                fragment.bottomSheetDialog.setCancelable(false)
                fragment.bottomSheetDialog.setCanceledOnTouchOutside(false)
                val pcProperty = fragment.pcProperty
                if (pcProperty != null) {
                    fragment.bottomSheetDialog.setTitle(pcProperty.title)
                }
                // The cast throws if hostDialog holds no design_bottom_sheet view.
                val frameLayout =
                    hostDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                // An alpha of zero in the #AARRGGBB form makes the frame behind the sheet fully
                // transparent.
                frameLayout.setBackgroundColor(Color.parseColor("#00000000"))
                fragment.bottomSheetDialog.setOnKeyListener(TVKeyListener(fragment, 25))
            }
            else -> {
                val listener = this.owner as m
                (this.content as ClosableView).getCloseButton()
                val richMediaAdContentView = listener.b
                // The presenter is told first, then the view callback receives the same content
                // view.
                richMediaAdContentView.mraidPresenter.onWasExpanded()
                richMediaAdContentView.richMediaViewCallback.onAdExpanded(richMediaAdContentView)
            }
        }
    }
}
