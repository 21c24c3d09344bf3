// Stand-in for an image-loading registry part that c_2.u() sets up under this short name (glide's own
// class does not take these calls). Callers construct it with a kind, or take UNIT.
package loaders

class BasicLoaderFactory(val kind: Int) {
    companion object {
        @JvmField
        val UNIT = BasicLoaderFactory(0)
    }
}
