// Stand-in for an image-loading registry part that c_2.u() sets up under this short name (glide's own
// class does not take these calls). Callers only construct it.
package factories

import pools.ArrayPool

class IndexedFactory(val arrayPool: ArrayPool?, val kind: Int) {
    constructor(kind: Int) : this(null, kind)
}
