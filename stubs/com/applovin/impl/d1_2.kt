// Stand-in for an internal class of the AppLovin SDK (not served here): app.notifications.ViewTreeListener
// (mode 2) hands it each global layout of a view and its container. Does nothing.
package com.applovin.impl

import android.view.View
import android.widget.FrameLayout

class d1_2 {
    companion object {
        @JvmStatic
        fun g(owner: d1_2?, view: View, container: FrameLayout?) {}
    }
}
