// Stand-in for an image-loading registry part that c_2.u() sets up under this short name (glide's own
// class does not take these calls). Callers only construct it.
package decoders

import com.lansano.otpublishers.headless.Internal.Helper.g_2
import pools.BitmapPool

class VideoDecoder(val bitmapPool: BitmapPool, val initializer: g_2)
