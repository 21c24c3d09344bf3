package com.lansano.otpublishers.headless.UI.TVUI.fragments

import android.content.DialogInterface
import android.view.KeyEvent
import com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.PreferenceCenterFragment

/**
 * Key listener of the consent sheets; kind picks the fragment: 25 for PreferenceCenterFragment,
 * whose sheet cannot be cancelled, so back (on key up) closes it as its close control does.
 */
class TVKeyListener(val fragment: Any, val kind: Int) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        when (kind) {
            25 -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    (fragment as PreferenceCenterFragment).dismissWithResult(2, true)
                    return true
                }
            }
        }
        return false
    }
}
