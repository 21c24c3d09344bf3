// Stand-in for the ad SDK's Compose image-loader local (ad SDK, not served): the loader a composition
// provides, none by default.
package imagecompose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import loaderfactory.ImageLoader

object ImageLoaderLocals {
    @JvmField
    val localImageLoader: ProvidableCompositionLocal<ImageLoader?> = staticCompositionLocalOf { null }
}
