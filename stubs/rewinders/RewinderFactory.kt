// Stand-in for an image-loading registry part that c_2.u() sets up under this short name (glide's own
// class does not take these calls). Callers only construct it.
package rewinders

class RewinderFactory(val kind: Int)
