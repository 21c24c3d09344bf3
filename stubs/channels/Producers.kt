// Stand-in for the coroutine library's producer types under the names the merged helpers use (not in the repo):
// kotlinx-coroutines' ProducerScope and SendChannel, of any element type.
package channels

typealias ProducerHandle = kotlinx.coroutines.channels.ProducerScope<*>
typealias ProducerChannel = kotlinx.coroutines.channels.SendChannel<*>
