/*
 * Writes buffers to a file channel until a shared running total reaches a fixed length, and
 * updates that total after each call.
 */
package io.filecopy

import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import kotlin.jvm.internal.Ref

internal class FileChannelWriter(
    private val length: Long,
    private val written: Ref.LongRef,
    private val channel: FileChannel
) : (ByteBuffer) -> Unit {

    override fun invoke(buffer: ByteBuffer) {
        if(length - written.element < buffer.remaining()) {
            val oldLimit = buffer.limit()
            // The remaining budget is below remaining(), so it fits in an Int. For example, with
            // length 100, written 90 and 30 bytes remaining, the limit drops to position plus 10,
            // those 10 bytes are written, and the other 20 stay in the buffer.
            buffer.limit(buffer.position() + (length - written.element).toInt())
            while(buffer.hasRemaining()) {
                channel.write(buffer)
            }
            buffer.limit(oldLimit)
            written.element += length - written.element
        } else {
            var lastWritten = 0L
            // The write is repeated because a single write may take only part of the buffer.
            while(buffer.hasRemaining()) {
                lastWritten += channel.write(buffer).toLong()
            }
            written.element += lastWritten
        }
    }
}
