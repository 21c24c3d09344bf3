package lazyinit

/** A value made on first read, then kept (as read by CrashHandler and ListenerDispatcher). */
typealias LazyValue<T> = Lazy<T>

/** Makes thread-safe lazy values from an initializer; both names are called. */
object LazyFactory {
    @JvmStatic
    fun <T> lazy(initializer: () -> T): LazyValue<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun <T> b(initializer: () -> T): LazyValue<T> = kotlin.lazy(initializer)
}
