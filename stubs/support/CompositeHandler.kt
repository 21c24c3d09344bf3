// Stand-in for an image-loading registry part that c_2.u() sets up under this short name (glide's own
// class does not take these calls). Callers only construct it.
package support

class CompositeHandler(val kind: Int, val first: Any, val flag: Boolean, val second: Any)
