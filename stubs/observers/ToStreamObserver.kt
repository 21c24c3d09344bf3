// Stand-in for the reactive library's observer that turns a single result (kind 0: maybe, kind 1: single)
// into a stream for a StreamObserver (not in the repo): a value is passed on, then the stream completes.
package observers

import reactive.StreamObserver

class ToStreamObserver(private val downstream: StreamObserver, val kind: Int) {
    fun onSubscribe(disposable: Any?) = downstream.onSubscribe(disposable)
    fun onSuccess(value: Any?) {
        downstream.onNext(value)
        downstream.onComplete()
    }
    fun onError(error: Throwable) = downstream.onError(error)
    fun onComplete() = downstream.onComplete()
}
