// Stand-in for the ad SDK's shared image loader (ad SDK, not served): the lazily created instance and its lock.
package imageloading

import loaderfactory.ImageLoader

object ImageLoaderSingleton {
    @JvmField
    val lock = Any()

    @JvmField
    @Volatile
    var instance: ImageLoader? = null
}
