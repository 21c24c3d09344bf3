// Stand-in for ktor-io's internal completion handler of a writer job (kind 2): closes the channel with the
// job's failure, if any.
package io.ktor.utils.io

class l(private val channel: ByteChannel, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        channel.close(cause)
    }
}
