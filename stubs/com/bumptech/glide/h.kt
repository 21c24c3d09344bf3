// Stand-in for an image-loading registry part that c_2.u() sets up under this short name (glide's own
// class does not take these calls). The loader's context, with its experiments h.
package com.bumptech.glide

import android.content.Context
import android.content.ContextWrapper

class h(base: Context, @JvmField val h: i) : ContextWrapper(base)
