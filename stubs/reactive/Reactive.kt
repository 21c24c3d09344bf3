// Stand-in for the reactive library's sources and observers the merged helpers use (not in the repo):
// only the members they call.
package reactive

import observers.ToStreamObserver

interface CompletionObserver {
    fun onSubscribe(disposable: Any?)
    fun onComplete()
    fun onError(error: Throwable)
}

interface StreamObserver {
    fun onSubscribe(disposable: Any?)
    fun onNext(value: Any?)
    fun onError(error: Throwable)
    fun onComplete()
}

interface CompletionTask {
    fun subscribe(observer: CompletionObserver)
}

interface OptionalTask {
    fun subscribe(observer: ToStreamObserver)
}

interface SingleValueTask {
    fun subscribe(observer: ToStreamObserver)
}
