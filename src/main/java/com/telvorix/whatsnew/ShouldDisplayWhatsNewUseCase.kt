/*
 * Shows what's-new only when unseen; a first session instead marks it seen and returns false.
 */
package com.telvorix.whatsnew

import android.content.Context
import com.telvorix.ads.Ivory

class ShouldDisplayWhatsNewUseCase(private val context: Context) {
    operator fun invoke(): Boolean {
        if (Ivory.isFirstSession()) {
            context.whatsNewDisplayed = true
            return false
        }
        return !context.whatsNewDisplayed
    }
}
