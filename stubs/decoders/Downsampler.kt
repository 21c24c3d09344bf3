// Stand-in for an image-loading registry part that c_2.u() sets up under this short name (glide's own
// class does not take these calls). Callers only construct it.
package decoders

import android.util.DisplayMetrics
import pools.ArrayPool
import pools.BitmapPool

class Downsampler(val parsers: List<Any>, val displayMetrics: DisplayMetrics, val bitmapPool: BitmapPool, val arrayPool: ArrayPool)
