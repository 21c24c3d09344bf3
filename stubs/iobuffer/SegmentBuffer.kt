// Stand-in for the I/O library's segment buffer the merged helpers use (not in the repo; ktor's Buffer keeps its
// limit private): a ByteBuffer with read and write positions below a movable limit.
package iobuffer

import java.nio.ByteBuffer

class SegmentBuffer(@JvmField val memory: ByteBuffer) {
    val capacity: Int get() = memory.limit()
    var limit: Int = capacity
    var readPosition: Int = 0
        private set
    var writePosition: Int = 0
        private set

    fun discardExact(count: Int) {
        require(count in 0..writePosition - readPosition) { "Unable to discard $count bytes" }
        readPosition += count
    }

    fun commitWritten(count: Int) {
        require(count in 0..limit - writePosition) { "Unable to commit $count bytes" }
        writePosition += count
    }
}
