/*
 * Handles key presses for a bottom-sheet dialog: the integer type picks which fragment class the
 * stored fragment is cast to, and a matching key dismisses that fragment and consumes the event.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DialogKeyListener(
    val fragment: BottomSheetDialogFragment, val type: Int
) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        // Type 0 expects an IllustrationDetailsFragment, 1 a TvVendorListFilterFragment, and any
        // other value a VendorListTvFragment; a fragment of another class makes the cast throw
        // ClassCastException.
        return when (type) {
            0 -> {
                with(fragment as IllustrationDetailsFragment) {
                    // Only the key-up half of BACK dismisses and returns true; key-down and other
                    // keys return false, leaving the event unconsumed.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                        dismiss()
                        true
                    } else false
                }
            }

            1 -> {
                with(fragment as TvVendorListFilterFragment) {
                    if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                        dismiss()
                        true
                    } else false
                }
            }

            else -> {
                with(fragment as VendorListTvFragment) {
                    // Dismisses when the value from d.d for this key and event equals
                    // KEYCODE_DPAD_CENTER, after taking vlBack out of accessibility.
                    if (com.bumptech.glide.d.d(keyCode, event) == KeyEvent.KEYCODE_DPAD_CENTER) {
                        vlBack.importantForAccessibility =
                            View.IMPORTANT_FOR_ACCESSIBILITY_NO
                        dismiss()
                        true
                    } else false
                }
            }
        }
    }
}
