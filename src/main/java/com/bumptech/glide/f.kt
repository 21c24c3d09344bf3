package com.bumptech.glide

import channels.ProducerChannel
import channels.ProducerHandle
import channels.ResumeOnClose

import java.util.Objects as NullChecks
import common.SwitchStyler

import app.coroutines.CoroutineLauncher
import app.coroutines.CoroutineScopeHolder
import kotlin.coroutines.ContinuationInterceptor as DispatcherElement
import coroutines.JobElement
import coroutines.ResumableContinuation

import app.coroutines.IoDispatcher
import disposables.NoopDisposables
import functions.ValueMapper
import io.ktor.http.ContentType as ContentTypeValue
import io.ktor.http.HttpMessage as HttpMessageView
import io.ktor.client.statement.HttpResponse as ResponseView
import httprequest.RequestBuilderView
import imagecompose.ImageLoaderLocals
import imageloading.ImageLoaderSingleton
import iobuffer.SegmentBuffer
import loaderfactory.ImageLoaderFactory
import org.slf4j.LoggerFactory as LoggerLookup
import org.slf4j.Logger as NamedLogger
import memorycopy.MemoryCopy
import observers.ToStreamObserver
import reactive.CompletionObserver
import reactive.CompletionTask
import reactive.OptionalTask
import reactive.SingleValueTask
import reactive.StreamObserver
import app.review.FullConfig
import app.review.BelneBexCta
import app.review.ReviewConfig
import kotlinx.coroutines.CoroutineScope as ScopeRef
import storage.RequestStore

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.util.Patterns
import android.widget.CheckBox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.core.widget.CompoundButtonCompat
import androidx.lifecycle.LiveData

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.F_2
import com.moloco.sdk.internal.publisher.z_2
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.E_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger

import io.ktor.utils.io.v_2
import io.ktor.utils.io.x_2

import java.util.Collections as DesugarCollections

import java.net.URI
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicLong

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object f {

    @JvmField
    @Volatile
    var a_5: Context? = null


    @JvmStatic
    @Throws(JSONException::class)
    fun A(obj: JSONObject, coldStartCoreActions: Int, defaultPreprompt: Boolean, defaultUseAppLib: Boolean): ReviewConfig {
        val coreActionTriggers = arrayListOf<String>()
        obj.getJSONArray("core_action_triggers").let {
            for (i in 0 until it.length()) {
                coreActionTriggers.add(it.getString(i))
            }
        }
        val coreActionCounter = if (obj.has("core_actions_counter")) obj.getInt("core_actions_counter") else coldStartCoreActions
        var showPrePrompt = defaultPreprompt
        var showCap = 0
        var preppromptStyle = "1"
        var promptCta = BelneBexCta.RATE
        var sessioncd = 0
        var coreActionCoolDown = 0
        if (obj.has("show_pre_prompt")) showPrePrompt = obj.getBoolean("show_pre_prompt")
        val useAppLib = if (obj.has("use_in_app_reviews_library")) obj.getBoolean("use_in_app_reviews_library") else defaultUseAppLib
        if (showPrePrompt) {
            sessioncd = obj.getInt("pre_prompt_sessions_cooldown")
            coreActionCoolDown = obj.getInt("pre_prompt_core_actions_cooldown")
            showCap = obj.getInt("pre_prompt_show_cap")
            val rateCta = obj.getString("pre_prompt_rate_cta")
            promptCta = BelneBexCta.entries.firstOrNull { it.id == rateCta } ?: BelneBexCta.RATE
            preppromptStyle = obj.getString("pre_prompt_style")
        }
        val repromptInterval = if (obj.has("reprompt_interval_days")) obj.getInt("reprompt_interval_days") else 30
        val repromptUserAlreadyRated = if (obj.has("reprompt_if_user_rated")) obj.getBoolean("reprompt_if_user_rated") else false
        return ReviewConfig(coreActionTriggers, coreActionCounter, showPrePrompt, useAppLib, preppromptStyle, sessioncd, coreActionCoolDown, showCap, promptCta, repromptInterval, repromptUserAlreadyRated)
    }


    @JvmStatic
    fun B(json: String): FullConfig {
        val topObj = try {
            JSONObject(json)
        } catch (e: Throwable) {
            throw IllegalArgumentException("Invalid JSON? $json", e)
        }
        val casualObj = topObj.getJSONObject("casual_user_config")
        val casualCfg = try {
            A(casualObj, coldStartCoreActions = 2, defaultPreprompt = true, defaultUseAppLib = false)
        } catch (e: Throwable) {
            throw IllegalArgumentException("Invalid JSON? $casualObj", e)
        }
        val powerObj = topObj.getJSONObject("power_user_config")
        val powerCfg = try {
            A(powerObj, coldStartCoreActions = 25, defaultPreprompt = false, defaultUseAppLib = true)
        } catch (e: Throwable) {
            throw IllegalArgumentException("Invalid JSON? $powerObj", e)
        }
        return FullConfig(casualCfg, powerCfg)
    }

    // Subtracts n from the requested amount, never going below zero; an unbounded request stays unbounded.
    @JvmStatic
    fun AtomicLong.C(n: Long) {
        do {
            val r = get()
            if (r == Long.MAX_VALUE) return
            val u = r - n
            if (u < 0) {
                d.X(IllegalStateException("More produced than requested: $u"))
            }
            if (compareAndSet(r, u.coerceAtLeast(0))) return
        } while (true)
    }

    @JvmStatic
    suspend fun D(channel: io.ktor.utils.io.ByteReadChannel) = c_2.A(c_2.B(channel))

    @JvmStatic
    fun <T> ArrayList<T>.E(): List<T> = when (size) {
        0 -> emptyList()
        1 -> Collections.singletonList(this.single())
        else -> DesugarCollections.unmodifiableList(ArrayList(this))
    }

    @JvmStatic
    fun <K, V> Map<K, V>.F(): Map<K, V>  = when (size) {
        0 -> emptyMap()
        1 -> this.entries.first().let { Collections.singletonMap(it.key, it.value) }
        else -> DesugarCollections.unmodifiableMap(LinkedHashMap(this))
    }

    @JvmStatic
    fun G(callable: Any?, mapper: ValueMapper, observer: CompletionObserver): Boolean {
        if (callable !is Callable<*>) return false
        val completable = try {
            callable.call()?.let {
                mapper.apply(it).also { c -> NullChecks.requireNonNull(c, "The mapper returned a null CompletableSource") }
            }
        } catch (ex: Throwable) {
            c_2.F(ex)
            NoopDisposables.error(ex, observer)
            return true
        }
        if (completable != null) {
            (completable as CompletionTask).subscribe(observer)
        } else {
            NoopDisposables.complete(observer)
        }
        return true
    }

    @JvmStatic
    fun H(callable: Any?, mapper: ValueMapper, observer: StreamObserver): Boolean {
        if (callable !is Callable<*>) return false
        val maybe = try {
            callable.call()?.let { mapper.apply(it).also { m -> NullChecks.requireNonNull(m, "The mapper returned a null MaybeSource") } }
        } catch (ex: Throwable) {
            c_2.F(ex)
            NoopDisposables.error(ex, observer)
            return true
        }
        if (maybe != null) {
            (maybe as OptionalTask).subscribe(ToStreamObserver(observer, 0))
        } else {
            NoopDisposables.complete(observer)
        }
        return true
    }

    @JvmStatic
    fun I(callable: Any?, mapper: ValueMapper, observer: StreamObserver): Boolean {
        if (callable !is Callable<*>) return false
        val single = try {
            callable.call()?.let {
                mapper.apply(it).also { m -> NullChecks.requireNonNull(m, "The mapper returned a null SingleSource") }
            }
        } catch (ex: Throwable) {
            c_2.F(ex)
            NoopDisposables.error(ex, observer)
            return true
        }
        if (single != null) {
            (single as SingleValueTask).subscribe(ToStreamObserver(observer, 1))
        } else {
            NoopDisposables.complete(observer)
        }
        return true
    }


    // Moves up to count readable bytes of source into this buffer, extending the limit to the capacity if needed.
    @JvmStatic
    fun SegmentBuffer.J(source: SegmentBuffer, count: Int): Int {
        val dist = minOf(source.writePosition - source.readPosition, count)
        val writeRemaining = limit - writePosition
        if (writeRemaining <= dist) {
            val availableOldBuffer = capacity - limit + writeRemaining
            if (availableOldBuffer < dist) throw IllegalArgumentException("Can't append buffer: not enough free space at the end")
            if (writePosition + dist - limit > 0) limit = capacity
        }
        MemoryCopy.copyTo(source.memory, memory, source.readPosition, dist, writePosition)
        source.discardExact(dist)
        commitWritten(dist)
        return dist
    }

    @JvmStatic
    fun Parcel.K(value: Parcelable?, flags: Int) {
        if (value != null) {
            writeInt(1)
            value.writeToParcel(this, flags)
        } else {
            writeInt(0)
        }
    }

    @JvmStatic
    fun CoroutineScopeHolder.L(
        coroutineContext: CoroutineContext,
        autoFlush: Boolean,
        block: Function2<Any?, Any?, Any?>
    ): v_2 {
        return z(coroutineContext, io.ktor.utils.io.ByteChannel(autoFlush), true, block)
    }

    @Composable
    @JvmStatic
    fun a(model: Any?, modifier: Modifier) {
        val alignment = Alignment.Center
        val contentScale = ContentScale.Fit
        val filterQuality = DrawScope.DefaultFilterQuality
        var imageLoader = ImageLoaderLocals.localImageLoader.current
        // No loader provided: fall back to the lazily created shared one.
        if (imageLoader == null) {
            val context = LocalContext.current
            imageLoader = ImageLoaderSingleton.instance
            if (imageLoader == null) {
                synchronized(ImageLoaderSingleton.lock) {
                    imageLoader = ImageLoaderSingleton.instance
                    if (imageLoader == null) {
                        context.applicationContext
                        imageLoader = ImageLoaderFactory.create(context.applicationContext)
                        ImageLoaderSingleton.instance = imageLoader
                    }
                }
            }
        }
        d.a(model, imageLoader, modifier, alignment, contentScale, filterQuality)
    }

    @JvmStatic
    fun b(name: String): NamedLogger = LoggerLookup.getLogger(name)

    @JvmStatic
    fun c(
        scope: ScopeRef,
        timeout: Function1<Any?, Any?>,
        adUnitId: String,
        recreateXenossAdLoader: Function1<Any?, Any?>,
        adFormatType: AdFormatType,
        webViewChecker: com.moloco.sdk.internal.services.l,
        metricsRecorder: com.moloco.sdk.acm.recorder.c_2
    ): z_2 = z_2(
        scope,
        timeout,
        adUnitId,
        recreateXenossAdLoader,
        com.moloco.sdk.internal.ortb.c_2.a.value as com.moloco.sdk.internal.ortb.b,
        SwitchStyler(14),
        adFormatType,
        webViewChecker,
        metricsRecorder
    )

    @JvmStatic
    fun <T> LiveData<T>.d(): T {
        if (value == null) throw IllegalStateException("LiveData does not have any value")
        return value!!
    }

    @JvmStatic
    suspend fun e(store: RequestStore, url: String): Boolean = try {
        CoroutineLauncher.runWithContext(
            com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.g_2(store, url, null),
            IoDispatcher.instance
        ) as Boolean
    } catch (e: Exception) {
        false
    }

    @JvmStatic
    suspend fun f(store: RequestStore, url: String, body: ByteArray, format: ContentTypeValue, auth: String?): Boolean = try {
        CoroutineLauncher.runWithContext(
            com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.i(store, url, auth, body, format, null),
            IoDispatcher.instance
        ) as Boolean
    } catch (e: Exception) {
        false
    }

    @JvmStatic
    fun g(preferences: SharedPreferences?, otherPreferences: SharedPreferences?): String? {
        val consentStatusMap = preferences!!.getString("OT_CMP_CONSENT_STATUS_MAP", null)
        // Only the first preferences are read, but both are required to be present.
        otherPreferences!!
        return consentStatusMap
    }


    @JvmStatic
    fun h(nonCMPKeyName: String, cmpKeyName: String): String {
        return if (F_2.a) cmpKeyName else nonCMPKeyName
    }

    @Composable
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun Activity.i() {
        val windowFocused = LocalWindowInfo.current.isWindowFocused
        val hideSystemUi = remember(windowFocused, this) { E_2(windowFocused, this, null) }
        LaunchedEffect(windowFocused, hideSystemUi as suspend CoroutineScopeHolder.() -> Unit)
    }


    @JvmStatic
    fun com.lansano.otpublishers.headless.Internal.Preferences.c_2.j(key: String?, value: String?) {
        b().edit().putString(key, value).apply()
    }

    @JvmStatic
    fun k(prefix: String, err: JSONException, priority: Int, method: String?) {
        OTLogger.b(method, priority, "$prefix$err")
    }

    @JvmStatic
    fun l(
        arr: JSONArray?,
        key: String,
        jsonObject: JSONObject,
        vendorDataRetentionEnabled: Boolean,
        useNewDataRetentionValue: Boolean,
        types: JSONObject?,
        language: String?
    ) {
        try {
            if (arr != null && arr.length() > 0) {
                jsonObject.put(key, 1)
                for (counter in 0 until arr.length()) {
                    val purposeObj: JSONObject = arr.optJSONObject(counter)
                    n(jsonObject, useNewDataRetentionValue, purposeObj, vendorDataRetentionEnabled, types, language)
                }
            }
        } catch (e: JSONException) {
            k("exception thrown while constructing vendor purpose data, err: ", e,
                Log.ERROR, "OneTrust")
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun m(
        topObj: JSONObject,
        vendorPurposeToDays: JSONObject,
        data: com.lansano.otpublishers.headless.cmp.ui.datamodels.c_2
    ) {
        val standardRetention = topObj.getString("stdRetention")
        if (!com.lansano.otpublishers.headless.Internal.a_2.p(standardRetention) && standardRetention.toInt() >= 0) {
            vendorPurposeToDays.put("${data.w} (${standardRetention} ${data.l})", 5)
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun n(array: JSONObject, useNewDataRetentionValue: Boolean, purpose: JSONObject?, vendorDataRetentionEnabled: Boolean, types: JSONObject?, language: String?) {
        if (!SwitchStyler.isEmptyObject(purpose)) purpose!!.let {
            var purposeName = it.optString("name")
            if (types != null && it.has("id")) {
                val purposeId = it.getString("id")
                if (types.has(purposeId) && !com.lansano.otpublishers.headless.Internal.a_2.p(language)) {
                    val dataRetentionDays: String = types.optString(purposeId)

                    if (!com.lansano.otpublishers.headless.Internal.a_2.p(dataRetentionDays)) {
                        val dataRetentionDaysInt = dataRetentionDays.toInt()
                        if (dataRetentionDaysInt >= 0) purposeName = "$purposeName ($dataRetentionDays $language)"
                    }
                }
            }
            array.put(
                purposeName,
                if (useNewDataRetentionValue) (if (vendorDataRetentionEnabled) 4 else 3) else 2
            )
        }
    }

    @JvmStatic
    fun o(states: Array<IntArray>, colors: IntArray, box: CheckBox) {
        CompoundButtonCompat.setButtonTintList(box, ColorStateList(states, colors))
    }

    @JvmStatic
    fun String.p(): Boolean {
        val matches = Patterns.WEB_URL.matcher(this).matches()
        if (!matches) {
            MolocoLogger.error("HttpRequestClient", "URL is invalid. $this")
        }
        return matches
    }

    @JvmStatic
    fun <T> Parcel.q(creator: Parcelable.Creator<T>): T? {
        if (readInt() != 0) {
            return creator.createFromParcel(this)
        }
        return null
    }

    // Adds n to the requested amount, saturating at Long.MAX_VALUE on overflow.
    @JvmStatic
    fun AtomicLong.r(n: Long) {
        do {
            val current = get()
            if (current == Long.MAX_VALUE) return
            var next = current + n
            if (next < 0L) next = Long.MAX_VALUE
        } while (!compareAndSet(current, next))
    }

    // Suspends until the producer is closed, then runs onClose (also when cancelled).
    @JvmStatic
    suspend fun s(producer: ProducerHandle, onClose: () -> Unit) {
        if (coroutineContext[JobElement.key] !== producer) {
            throw IllegalStateException("awaitClose() can only be invoked from the producer context")
        }
        try {
            suspendCoroutineUninterceptedOrReturn<Unit> { uninterceptedContinuation ->
                val continuation = ResumableContinuation(1, uninterceptedContinuation.intercepted())
                continuation.initCancellability()
                (producer as ProducerChannel).invokeOnClose(ResumeOnClose(continuation))
                continuation.getResult()
            }
        } finally {
            onClose()
        }
    }

    // MD5 hex digest of the URL without its query part.
    @JvmStatic
    fun String.t(): String {
        val uri = URI(this)
        val withoutQuery = URI(uri.scheme, uri.authority, uri.path, null, uri.fragment).toString()
        val digest = MessageDigest.getInstance("MD5")
        digest.update(withoutQuery.toByteArray(Charsets.UTF_8))
        val hash = digest.digest()
        val chars = CharArray(hash.size * 2)
        for (index in hash.indices) {
            val value = hash[index].toInt()
            val hexDigits = d0_2.a
            chars[index * 2] = hexDigits[(value and 0xff) ushr 4]
            chars[index * 2 + 1] = hexDigits[value and 0xf]
        }
        return String(chars)
    }

    @JvmStatic
    fun ResponseView.u(): Charset? {
        val contentTypeHeader = headers.get("Content-Type")
        val contentType = if (contentTypeHeader != null) c_2.x(contentTypeHeader) else null
        return if (contentType != null) d.N(contentType) else null
    }

    @JvmStatic
    fun ResponseView.v(): Long? {
        val contentLength = headers.get("Content-Length")
        return if (contentLength != null) contentLength.toLong() else null
    }

    @JvmStatic
    fun HttpMessageView.w(): ContentTypeValue? {
        val contentTypeHeader = headers.get("Content-Type")
        return if (contentTypeHeader != null) c_2.x(contentTypeHeader) else null
    }

    @JvmStatic
    fun RequestBuilderView.x(type: ContentTypeValue) {
        val value = type.toString()
        val headerBuilder = headers
        headerBuilder.checkValue(value)
        val values = headerBuilder.valuesFor("Content-Type")
        values.clear()
        values.add(value)
    }

    @JvmStatic
    fun y(uri: Uri?): Boolean {
        return uri != null && "content" == uri.scheme && "media" == uri.authority
    }

    @JvmStatic
    fun CoroutineScopeHolder.z(
        context: CoroutineContext,
        channel: io.ktor.utils.io.ByteChannel,
        attachJob: Boolean,
        block: Function2<Any?, Any?, Any?>
    ): v_2 {
        val dispatcher = this.coroutineContext[DispatcherElement.Key]
        val job = CoroutineLauncher.launch(this, context, null, x_2(attachJob, channel, block, dispatcher, null), 2)
        job.invokeOnCompletion(io.ktor.utils.io.l(channel, 2))
        return v_2(job, channel)
    }
}
