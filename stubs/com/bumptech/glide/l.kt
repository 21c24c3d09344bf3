// Stand-in for an image-loading registry part that c_2.u() sets up under this short name (glide's own
// class does not take these calls). The registry: header parsers g, and the entries the set-up adds.
package com.bumptech.glide

class l {
    class Parsers {
        @JvmField val parsers = ArrayList<Any>()
    }

    @JvmField val g = Parsers()
    val entries = ArrayList<List<Any>>()

    fun f(): List<Any> = synchronized(g) { ArrayList(g.parsers) }

    fun i(parser: Any) {
        synchronized(g) { g.parsers.add(parser) }
    }

    fun a(dataClass: Class<*>, encoder: Any) { entries.add(listOf("encoder", dataClass, encoder)) }

    fun b(resourceClass: Class<*>, encoder: Any) { entries.add(listOf("resourceEncoder", resourceClass, encoder)) }

    fun c(modelClass: Class<*>, dataClass: Class<*>, factory: Any) { entries.add(listOf("loader", modelClass, dataClass, factory)) }

    fun d(bucket: String, dataClass: Class<*>, resourceClass: Class<*>, decoder: Any) {
        entries.add(listOf("decoder", bucket, dataClass, resourceClass, decoder))
    }

    fun j(rewinder: Any) { entries.add(listOf("rewinder", rewinder)) }

    fun k(resourceClass: Class<*>, transcodeClass: Class<*>, transcoder: Any) {
        entries.add(listOf("transcoder", resourceClass, transcodeClass, transcoder))
    }
}
