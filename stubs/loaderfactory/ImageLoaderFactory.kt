// Stand-in for the ad SDK's image-loader factory (ad SDK, not served): makes a loader for the app context.
package loaderfactory

import android.content.Context

object ImageLoaderFactory {
    @JvmStatic
    fun create(context: Context): ImageLoader = ImageLoader(context.applicationContext)
}
