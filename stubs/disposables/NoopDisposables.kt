// Stand-in for the reactive library's empty disposable (not in the repo): subscribes the observer with
// nothing to dispose, then signals the error or the completion at once.
package disposables

import reactive.CompletionObserver
import reactive.StreamObserver

object NoopDisposables {
    @JvmStatic
    fun error(error: Throwable, observer: CompletionObserver) {
        observer.onSubscribe(this)
        observer.onError(error)
    }

    @JvmStatic
    fun error(error: Throwable, observer: StreamObserver) {
        observer.onSubscribe(this)
        observer.onError(error)
    }

    @JvmStatic
    fun complete(observer: CompletionObserver) {
        observer.onSubscribe(this)
        observer.onComplete()
    }

    @JvmStatic
    fun complete(observer: StreamObserver) {
        observer.onSubscribe(this)
        observer.onComplete()
    }
}
