// Stand-in for an image-loading registry part that c_2.u() sets up under this short name (glide's own
// class does not take these calls). The image loader: its bitmap pool c, context e_2 and array pool f.
package com.bumptech.glide

import pools.ArrayPool
import pools.BitmapPool

class b(@JvmField val c: BitmapPool, @JvmField val e_2: h, @JvmField val f: ArrayPool)
