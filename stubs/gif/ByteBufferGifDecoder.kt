// Stand-in for an image-loading registry part that c_2.u() sets up under this short name (glide's own
// class does not take these calls). Callers only construct it.
package gif

import android.content.Context
import pools.ArrayPool
import pools.BitmapPool

class ByteBufferGifDecoder(val context: Context, val parsers: List<Any>, val bitmapPool: BitmapPool, val arrayPool: ArrayPool)
