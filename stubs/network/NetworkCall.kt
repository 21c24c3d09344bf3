// Stand-in for the ad SDK's network call that ads.dispatch.DispatchRunnable runs (not in the repo): call() gives the response, which the caller closes.
package network

import java.io.Closeable

interface NetworkCall {
    fun call(): Closeable
}
