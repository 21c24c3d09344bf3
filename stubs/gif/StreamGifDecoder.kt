// Stand-in for an image-loading registry part that c_2.u() sets up under this short name (glide's own
// class does not take these calls). Callers only construct it.
package gif

import pools.ArrayPool

class StreamGifDecoder(val parsers: List<Any>, val decoder: ByteBufferGifDecoder, val arrayPool: ArrayPool)
