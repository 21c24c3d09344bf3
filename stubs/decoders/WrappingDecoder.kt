// Stand-in for an image-loading registry part that c_2.u() sets up under this short name (glide's own
// class does not take these calls). Callers only construct it, with a kind and what it wraps, or with resources.
package decoders

import pipeline.ResourceDecoder

import android.content.res.Resources

class WrappingDecoder(val kind: Int, val wrapped: Any, val pool: Any?) : ResourceDecoder {
    constructor(resources: Resources, wrapped: Any) : this(-1, wrapped, resources)
}
