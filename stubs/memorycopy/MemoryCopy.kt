// Stand-in for the I/O library's memory copy the merged helpers call in static form (not in the repo).
package memorycopy

import java.nio.ByteBuffer

object MemoryCopy {
    /** Copies [length] bytes of [source] from [offset] into [destination] at [destinationOffset]. */
    @JvmStatic
    fun copyTo(source: ByteBuffer, destination: ByteBuffer, offset: Int, length: Int, destinationOffset: Int) {
        val from = source.duplicate()
        from.limit(offset + length)
        from.position(offset)
        val to = destination.duplicate()
        to.position(destinationOffset)
        to.put(from)
    }
}
