/*
 * One class plays four roles chosen by its constructor: a connectivity monitor, a one-shot
 * supplier of the Glide registry, and an editor for a Path-based or a File-based disk cache entry.
 * The three untyped fields hold different objects in each role, and each method casts them to its
 * own role's types, so a method works only on an instance built by the matching constructor. The
 * connected flag is the network state for the monitor, the closed marker for the Path editor and
 * the reentrancy guard for the supplier.
 */
package app.network

import app.tasks.CachedSupplier
import android.net.ConnectivityManager
import android.util.Log
import androidx.tracing.Trace
import cache.PathCacheEntry
import cache.PathDiskCache
import connectivity.ConnectivityListener
import connectivity.ConnectivityMonitor
import connectivity.DefaultNetworkCallback
import modules.RegistryModule
import streams.Closeables
import util.Supplier
import java.io.File
import java.io.IOException
import okio.Path

class NetworkConnectivityMonitor : ConnectivityMonitor, Supplier {

    var connected: Boolean = false

    val networkCallback: Any

    val callback: Any

    val connectivityManager: Any?

    constructor(glide: com.bumptech.glide.b, modules: List<*>, module: RegistryModule) {
        callback = glide
        connectivityManager = modules
        networkCallback = module
    }

    /**
     * The callback is created once here, so unregister can give the ConnectivityManager the same
     * object that register passed it.
     */
    constructor(connectivityManager: CachedSupplier, callback: ConnectivityListener) {
        networkCallback = DefaultNetworkCallback(this, 0)
        this.connectivityManager = connectivityManager
        this.callback = callback
    }

    /**
     * There is one written flag per slot, and file(index) sets it, so only indexes 0 and 1 can be
     * used.
     */
    constructor(cache: PathDiskCache, entry: PathCacheEntry) {
        networkCallback = cache
        callback = entry
        connectivityManager = BooleanArray(2)
    }

    constructor(cache: FileDiskCache, entry: FileCacheEntry) {
        networkCallback = cache
        callback = entry
        // Readable entries need no written-value flags.
        connectivityManager = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    /**
     * Reads the active network before registering, so connected starts from the current state. A
     * RuntimeException from registering is logged at WARN when that level is loggable, and the
     * method then returns false.
     */
    override fun register(): Boolean {
        val supplier = connectivityManager as CachedSupplier
        val activeNetwork = (supplier.get() as ConnectivityManager).activeNetwork
        connected = activeNetwork != null
        try {
            (supplier.get() as ConnectivityManager).registerDefaultNetworkCallback(networkCallback as DefaultNetworkCallback)
            return true
        } catch (exception: RuntimeException) {
            if (Log.isLoggable("ConnectivityMonitor", Log.WARN)) {
                Log.w("ConnectivityMonitor", "Failed to register callback", exception)
            }
        }
        return false
    }

    /**
     * Unlike complete, this neither checks nor sets the closed flag.
     */
    @Throws(IOException::class)
    fun abort() {
        FileDiskCache.completeEdit(networkCallback as FileDiskCache, this, false)
    }

    @Throws(IOException::class)
    fun complete(success: Boolean) {
        val cache = networkCallback as PathDiskCache
        synchronized(cache) {
            if (connected) {
                throw IllegalStateException("editor is closed")
            }
            // Only the entry's current editor commits. A replaced editor is just marked closed,
            // and any later call to complete or file throws.
            if ((callback as PathCacheEntry).currentEditor == this) {
                PathDiskCache.completeEdit(cache, this, success)
            }
            connected = true
        }
    }

    /**
     * Flags the slot as written before returning its dirty path, and creates an empty file if none
     * exists yet. An index outside the flag array throws.
     */
    @Throws(IOException::class)
    fun file(index: Int): Path {
        val cache = networkCallback as PathDiskCache
        synchronized(cache) {
            if (connected) {
                throw IllegalStateException("editor is closed")
            }
            (connectivityManager as BooleanArray)[index] = true
            val path = (callback as PathCacheEntry).dirtyFiles[index]
            val fileSystem = cache.fileSystem
            if (!fileSystem.exists(path)) {
                // Create the file so it exists for the caller.
                Closeables.closeQuietly(fileSystem.sink(path))
            }
            return path
        }
    }

    fun dirtyFile(): File {
        val cache = networkCallback as FileDiskCache
        synchronized(cache) {
            val entry = callback as FileCacheEntry
            // Throws once another editor owns the entry. Readable entries have no flag array, so
            // only non-readable ones mark slot 0 as written.
            if (entry.currentEditor !== this) {
                throw IllegalStateException()
            }
            if (!entry.readable) {
                (connectivityManager as BooleanArray)[0] = true
            }
            val file = entry.dirtyFiles[0]
            cache.directory.mkdirs()
            return file
        }
    }

    override fun get(): Any? {
        if (connected) {
            throw IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!")
        }
        // The flag is set before the build, so a reentrant get during the build throws. The flag
        // stays set if the build fails, so any retry throws the same error.
        connected = true
        Trace.beginSection("Glide registry")
        try {
            return com.bumptech.glide.c_2.u(
                callback as com.bumptech.glide.b,
                connectivityManager as List<*>,
                networkCallback as RegistryModule
            )
        } finally {
            Trace.endSection()
        }
    }

    override fun unregister() {
        ((connectivityManager as CachedSupplier).get() as ConnectivityManager)
            .unregisterNetworkCallback(networkCallback as DefaultNetworkCallback)
    }
}
