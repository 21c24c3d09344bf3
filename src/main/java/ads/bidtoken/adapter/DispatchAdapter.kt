/*
 * Implements many unrelated callback, loader, stream and mapper interfaces in one class, where the
 * integer kind picks the behaviour and target holds the object that behaviour works on. Each
 * secondary constructor pairs one kind with the target type that its methods later cast to, so
 * calling a method on an adapter of a different kind fails with a ClassCastException. The roles
 * covered include logging error-report responses, tracking per-thread permissions with wake-ups,
 * reading big-endian header bytes from a stream, copying a stream to a file through a pooled
 * buffer, forwarding ad and reward events, and registering loaded ads. A companion suspend
 * function uses a client-holding adapter to POST a bid request and parse the reply.
 */
package ads.bidtoken.adapter

import adconfig.AdConfiguration
import android.content.Context
import android.util.Log
import app.dispatch.ThreadSet
import collection.ItemSource
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.r_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.protobuf.InvalidProtocolBufferException
import com.moloco.sdk.internal.C_2
import com.moloco.sdk.internal.D_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.q_2
import com.moloco.sdk.internal.services.bidtoken.m
import com.moloco.sdk.internal.t_2
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.InterstitialAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import com.smaato.sdk.core.errorreport.ErrorReporter
import com.smaato.sdk.core.log.LogDomain
import com.smaato.sdk.core.network.Call
import com.smaato.sdk.core.network.Callback
import com.smaato.sdk.core.network.Response
import com.telvorix.belnebex.`AppReviewsHelper$initialize$1`
import common.ObjectUtils
import common.TimeProvider
import encoding.DataEncoder
import encoding.EncodeOptions
import http.ContentTypes
import http.HttpMethods
import http.StatusCode
import httpclient.ApiClient
import httpclient.request.RequestBuilder
import httpclient.statement.CallResponse
import httpclient.statement.PreparedCall
import imageheader.HeaderReader
import io.ktor.client.plugins.HttpRequestTimeoutException
import loading.ConvertingLoader
import loading.Loader
import loading.LoaderConverter
import loading.LoaderFactory
import loading.LoaderLruCache
import loading.LoaderRegistry
import mediation.AdRegistry
import mediation.PendingRegistration
import pool.ArrayBufferPool
import reactive.TaskScheduler
import reactive.functions.Condition
import reactive.functions.Mapper
import reactive.functions.PairMapper
import reactive.functions.Receiver
import reactive.functions.Task
import reactive.schedulers.TimedValue
import requestdsl.RequestSupport
import requesttree.RequestFragment
import requesttree.RequestTreeNode
import requesttree.SupportRequestFragment
import storage.ContextStore
import tracking.Tracker
import urlloading.CachedUrlLoader

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.UnknownHostException
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

import kotlin.collections.W_2
import kotlin.jvm.internal.I_2
import kotlin.reflect.javaType

/**
 * Multi-purpose adapter whose behaviour is selected by [kind]; [target] holds the delegate for that kind.
 */
class DispatchAdapter(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) : Callback,
    Tracker,
    OnUserEarnedRewardListener,
    LoaderFactory,
    DataEncoder,
    HeaderReader,
    Receiver,
    Mapper,
    Condition,
    RequestTreeNode,
    AdShowListener {
    /**
     * Kind 27 starts with a new AtomicLong at zero as its target.
     */
    constructor(timeProviderService: TimeProvider) : this(AtomicLong(0L), 27)

    /**
     * Kind 29 keeps the client as target, which is the shape requestBidToken expects, because it
     * reads api.target as an ApiClient.
     */
    constructor(
        httpClient: ApiClient,
        httpRequestInfo: com.moloco.sdk.internal.services.bidtoken.l,
        deviceRequestInfo: com.moloco.sdk.internal.services.bidtoken.h,
    ) : this(httpClient, 29)

    constructor(analyticsProvider: `AppReviewsHelper$initialize$1`) : this(analyticsProvider, 2)

    /**
     * Kind 8 wraps the context in a new ContextStore built with 0 and false.
     */
    constructor(context: Context) : this(ContextStore(context, 0, false), 8)

    /**
     * Kinds 11, 12 and 14 get the objects that build uses. Any other kind gets an empty
     * WeakHashMap, which getThreadState reads, so a thread's entry can be dropped once the Thread
     * itself is no longer strongly reachable.
     */
    constructor(kind: Int) : this(
        when (kind) {
            11 -> LoaderConverter(7)
            12 -> LoaderLruCache(500L)
            // Kind 14 keeps a kind-12 adapter as its cache.
            14 -> DispatchAdapter(12)
            else -> WeakHashMap<Thread, ThreadState>()
        },
        kind,
    )

    constructor(source: ItemSource) : this(W_2.s(source.items), 1)

    /**
     * Kind 24 keeps only the unit; the else branch of apply reads it to timestamp values.
     */
    constructor(unit: TimeUnit, scheduler: TaskScheduler) : this(unit, 24)

    /**
     * The exception is passed as the format argument, so its string form fills the %s.
     */
    override fun onFailure(call: Call, exception: Exception) {
        (target as ErrorReporter).logger
            .error(
                LogDomain.UNIFIED_BIDDING,
                "Error report request failed: %s",
                exception,
            )
    }

    override fun onResponse(
        call: Call,
        response: Response,
    ) {
        val responseCode = response.responseCode()
        val reporter = target as ErrorReporter
        // Any 2xx code counts as accepted: 204 logs at debug level, while 302 or 500 logs as an
        // error together with the code.
        if (responseCode in 200..299) {
            reporter.logger.debug(
                LogDomain.UNIFIED_BIDDING,
                "Error report request has been accepted by server",
            )
        } else {
            reporter.logger
                .error(
                    LogDomain.UNIFIED_BIDDING,
                    "Error report request has not been accepted, response code: %d",
                    responseCode,
                )
        }
    }

    /**
     * The method is synchronized, and that is required, because Object.notifyAll throws
     * IllegalMonitorStateException unless the caller holds this adapter's monitor. Threads waiting
     * on the same monitor are woken so they can re-read their permission.
     */
    @Synchronized
    fun cancelThread(thread: Thread) {
        getThreadState(thread).permission = ThreadPermission.CANCEL
        (this as Object).notifyAll()
    }

    @Synchronized
    fun cancelThreads(threads: ThreadSet) {
        // Calling the synchronized cancelThread from here re-enters the monitor that is already
        // held, so all threads in the set are marked before any waiter can run.
        for (thread in threads as Iterable<Thread>) {
            cancelThread(thread)
        }
    }

    @Synchronized
    fun getThreadState(thread: Thread): ThreadState {
        var state = (target as WeakHashMap<Thread, ThreadState>).get(thread)
        // A state is created lazily with ALLOW on first lookup. Later calls for the same Thread
        // return the same object, so a CANCEL set later is seen by anyone holding it.
        if (state == null) {
            state = ThreadState()
            state.permission = ThreadPermission.ALLOW
            (target as WeakHashMap<Thread, ThreadState>).put(thread, state)
        }
        return state
    }

    /**
     * The received value is ignored; the target Task runs once per call.
     */
    override fun accept(value: Any?) {
        (target as Task).run()
    }

    override fun build(registry: LoaderRegistry): Loader {
        return when (kind) {
            // Only kind 11 builds a converting loader. Every other kind must hold a
            // DispatchAdapter as target, as the kind-14 adapter made by the int constructor does.
            11 -> (ConvertingLoader(target as LoaderConverter, 1))
            else -> {
                CachedUrlLoader(target as DispatchAdapter)
            }
        }
    }

    override fun test(value: Any?): Boolean {
        // The condition holds exactly when ObjectUtils.areEqual reports the value equal to the
        // stored target.
        return ObjectUtils.areEqual(value, target)
    }

    override fun apply(value: Any?): Any? {
        return when (kind) {
            21 -> {
                val values = value as Array<*>
                // Kind 21 unpacks a two-element array into the pair mapper: arrayOf(a, b) becomes
                // apply(a, b), while a three-element array fails require with an
                // IllegalArgumentException.
                require(values.size == 2) {
                    "Array of size 2 expected but got ${values.size}"
                }
                (target as PairMapper).apply(values[0], values[1])
            }
            23 -> {
                val list = value as MutableList<Any?>
                // The list is sorted in place and the same instance is returned. For example, [3,
                // 1, 2] with a natural-order comparator becomes [1, 2, 3].
                Collections.sort(list, target as Comparator<Any?>)
                list
            }
            else -> {
                val unit = target as TimeUnit
                // Remaining kinds pair the value with the scheduler's current time, measured in
                // the stored unit.
                TimedValue(value, TaskScheduler.currentTime(unit), unit)
            }
        }
    }

    override fun getDescendantRequestManagers(): Set<r_2> {
        return when (kind) {
            // Kind 25 walks RequestFragment descendants, and other kinds walk
            // SupportRequestFragment ones. Fragments without a manager are skipped, and the
            // HashSet merges managers that several fragments share.
            25 -> {
                val fragments = (target as RequestFragment).getDescendantRequestFragments()
                val managers = HashSet<r_2>(fragments.size)
                for (fragment in fragments as Set<RequestFragment>) {
                    val manager = fragment.requestManager
                    if (manager != null) {
                        managers.add(manager)
                    }
                }
                managers
            }
            else -> {
                val fragments = (target as SupportRequestFragment).getDescendantSupportFragments()
                val managers = HashSet<r_2>(fragments.size)
                for (fragment in fragments as Set<SupportRequestFragment>) {
                    val manager = fragment.supportRequestManager
                    if (manager != null) {
                        managers.add(manager)
                    }
                }
                managers
            }
        }
    }

    @Throws(IOException::class)
    override fun readUInt8(): Short {
        val value: Int = (target as InputStream).read()
        // InputStream.read returns -1 at end of stream, so end of data raises the header parser's
        // end-of-file exception instead of yielding a value. Other results fall in 0..255.
        if (value == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return value.toShort()
    }

    @Throws(IOException::class)
    override fun read(
        byteCount: Int,
        buffer: ByteArray?,
    ): Int {
        var read = 0
        var toRead = byteCount
        // Each pass writes at offset byteCount - toRead. With byteCount 10, a first read of 4
        // leaves toRead at 6, so the next read starts at offset 4.
        while (toRead > 0 &&
            (target as InputStream).read(buffer, byteCount - toRead, toRead).also { read = it } != -1
        ) {
            toRead -= read
        }
        // The exception is raised only when the stream ended before any byte arrived. A partial
        // fill returns its count, for example 4 of 10, and a byteCount of 0 returns 0 without
        // reading.
        if (byteCount - toRead == 0 && read == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return byteCount - toRead
    }

    @Throws(IOException::class)
    override fun skip(count: Long): Long {
        // Negative counts skip nothing and report 0.
        if (count < 0) {
            return 0
        }
        var toSkip = count
        while (toSkip > 0) {
            val skipped: Long = (target as InputStream).skip(toSkip)
            if (skipped > 0) {
                toSkip -= skipped
            } else if ((target as InputStream).read() == -1) {
                break
            } else {
                toSkip--
            }
        }
        // The result can be less than count only when the stream ended. For example, asking for 5
        // with 2 bytes left returns 2.
        return count - toSkip
    }

    @Throws(IOException::class)
    override fun readUInt16(): Int = (readUInt8().toInt() shl 8) or (readUInt8().toInt() and 0xFF)

    override fun encode(
        data: Any?,
        file: File,
        options: EncodeOptions,
    ): Boolean {
        val inputStream = data as InputStream
        val pool = target as ArrayBufferPool
        // The 65536-size buffer comes from the pool and is returned in finally, so it goes back on
        // both success and failure.
        val buf = pool.acquire(ByteArray::class.java, 65536) as ByteArray
        var fos: OutputStream? = null
        var result = false
        try {
            fos = FileOutputStream(file)
            while (true) {
                // The input stream is drained to its end but is not closed here; its owner must
                // close it.
                val read: Int = inputStream.read(buf)
                if (read == -1) {
                    break
                }
                fos.write(buf, 0, read)
            }
            // Closing before result is set means a failing close also yields false.
            fos.close()
            result = true
        } catch (e: IOException) {
            // An IOException while opening, writing or closing is not rethrown; result stays false
            // and the method returns it.
            Log.isLoggable("StreamEncoder", Log.DEBUG)
        } finally {
            if (fos != null) {
                try {
                    // After a successful close this second close has no effect under the Closeable
                    // contract. Its own failure is swallowed so the buffer release below still
                    // runs.
                    fos.close()
                } catch (e: IOException) {
                }
            }
            pool.release(buf)
        }
        return result
    }

    override fun toString(): String =
        when (kind) {
            // Kinds 25 and 26 append their fragment to the default string, and others use the
            // default string alone.
            25 -> super.toString() + "{fragment=${target as RequestFragment}" + "}"
            26 -> super.toString() + "{fragment=${target as SupportRequestFragment}" + "}"
            else -> super.toString()
        }

    override fun onAdClicked(molocoAd: MolocoAd) {
        (target as InterstitialAdShowListener?)?.onAdClicked(molocoAd)
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        (target as InterstitialAdShowListener?)?.onAdHidden(molocoAd)
    }

    override fun onAdShowFailed(molocoAdError: MolocoAdError) {
        (target as InterstitialAdShowListener?)?.onAdShowFailed(molocoAdError)
    }

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        (target as InterstitialAdShowListener?)?.onAdShowSuccess(molocoAd)
    }

    override fun onUserEarnedReward(item: RewardItem) {
        // Kind 10 forwards to the primaryads session callback, and all other kinds forward to the
        // secondaryads one. The reward item itself is not passed on.
        when (kind) {
            10 -> {
                (target as primaryads.RewardedAdSession).callback.onUserEarnedReward()
            }
            else -> {
                (target as secondaryads.RewardedAdSession).callback.onUserEarnedReward()
            }
        }
    }

    fun registerEntry() {
        // Kinds 6 and 7 store a primaryads ad, and any other kind stores a secondaryads ad, under
        // the configuration's key in the registry's ads. An ad of the other type fails the cast.
        when (kind) {
            6, 7 -> {
                val entry = target as PendingRegistration
                (entry.registry as AdRegistry).ads.put(
                    (entry.configuration as AdConfiguration).key,
                    entry.ad as primaryads.LoadedAd,
                )
            }
            15 -> {
                val entry = target as PendingRegistration
                (entry.registry as AdRegistry).ads.put(
                    (entry.configuration as AdConfiguration).key,
                    entry.ad as secondaryads.LoadedAd,
                )
            }
            else -> {
                val entry = target as PendingRegistration
                (entry.registry as AdRegistry).ads.put(
                    (entry.configuration as AdConfiguration).key,
                    entry.ad as secondaryads.LoadedAd,
                )
            }
        }
    }

    companion object {
        @JvmField
        var instance: DispatchAdapter? = null

        /**
         * Posts the bid request to [url] through the client held by [api] and wraps the
         * parsed bid token, or the failure, in a result.
         */
        @OptIn(ExperimentalStdlibApi::class)
        @JvmStatic
        suspend fun requestBidToken(
            api: DispatchAdapter,
            url: String,
        ): Any {
            val response =
                try {
                    // A ClassCastException here is caught by the final Exception branch like any
                    // other request failure.
                    val client = api.target as ApiClient
                    val builder = RequestBuilder()
                    RequestSupport.url(builder, url)
                    RequestSupport.applyHeaders(builder, t_2(api, 1))
                    com.bumptech.glide.f.x(builder, ContentTypes.BINARY)
                    // The body is rebuilt on every call by buildBidRequestBytes, and the body type
                    // is declared as ByteArray so the client sends those bytes as they are.
                    builder.body = buildBidRequestBytes()
                    val byteArrayType = I_2.b(ByteArray::class.java)
                    builder.setBodyType(
                        RequestSupport.typeInfo(byteArrayType.javaType, I_2.a(ByteArray::class.java), byteArrayType),
                    )
                    com.bumptech.glide.c_2.i(builder, 2800L)
                    builder.setMethod(HttpMethods.POST)
                    // The catches run from most to least specific. With the general Exception
                    // branch first, timeouts and unknown hosts would lose their distinct messages
                    // and codes.
                    PreparedCall(builder, client).execute() as CallResponse
                } catch (e: HttpRequestTimeoutException) {
                    MolocoLogger.error("BidTokenApi", "Request timeout exception", e)
                    return C_2(
                        q_2(
                            "bidtoken request failed due to timeout",
                            com.moloco.sdk.internal.services.bidtoken.c_2.HTTP_REQUEST_TIMEOUT.c(),
                        ),
                    )
                } catch (e: UnknownHostException) {
                    MolocoLogger.error("BidTokenApi", "Unknown Host Request exception", e)
                    return C_2(
                        q_2(
                            "bidtoken request failed due to not being able to connect to host",
                            com.moloco.sdk.internal.services.bidtoken.c_2.UNKNOWN_HOST.c(),
                        ),
                    )
                } catch (e: Exception) {
                    MolocoLogger.error("BidTokenApi", "Bid Token API Request exception", e)
                    return C_2(
                        q_2(
                            "bidtoken request failed due to unknown exception",
                            com.moloco.sdk.internal.services.bidtoken.c_2.UNKNOWN.c(),
                        ),
                    )
                }

            // Any status other than OK, including other 2xx codes, returns early with that
            // status's numeric value.
            if (response.status() != StatusCode.OK) {
                return C_2(q_2("bidtoken request failed", response.status().value))
            }
            try {
                val byteArrayType = I_2.b(ByteArray::class.java)
                val bytes =
                    response.call().readBody(
                        RequestSupport.typeInfo(byteArrayType.javaType, I_2.a(ByteArray::class.java), byteArrayType),
                    )
                val parsed = com.moloco.sdk.g_2.f(bytes as ByteArray)
                val bidToken = parsed.bidToken
                val pk = parsed.pk
                val config =
                    if (parsed.e()) {
                        com.moloco.sdk.internal.services.bidtoken.g_2(parsed.c().c())
                    } else {
                        com.moloco.sdk.internal.services.bidtoken.f.a
                    }
                return D_2(m(bidToken, pk, config))
            } catch (e: InvalidProtocolBufferException) {
                return C_2(
                    q_2(
                        "Bidtoken parsing failed. Reason: $e",
                        StatusCode.PARSE_FAILURE.value,
                    ),
                )
            }
        }

        @JvmStatic
        fun buildBidRequestBytes(): ByteArray =
            (com.moloco.sdk.c_2.b().build() as com.moloco.sdk.c_2).toByteArray()
    }
}
