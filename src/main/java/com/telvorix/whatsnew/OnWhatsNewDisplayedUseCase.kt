/*
 * Records in preferences that the what's-new popup has been seen.
 */
package com.telvorix.whatsnew

import android.content.Context

class OnWhatsNewDisplayedUseCase(private val context: Context) {
    operator fun invoke() {
        context.whatsNewDisplayed = true
    }
}
