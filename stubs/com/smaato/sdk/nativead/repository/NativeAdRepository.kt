// Stand-in for an internal class of the Smaato SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.smaato.sdk.nativead.repository

import android.net.Uri
import android.widget.ImageView


class NativeAdRepository {
    companion object {
        fun s(repository: NativeAdRepository, uri: Uri, view: ImageView) {}
    }
}
