/*
 * Implements Function0, where the integer type chosen at construction selects which value invoke
 * builds, so one class can serve as many factories or lazy initializers. Most branches call a
 * static function or read a service-locator holder and return the result. Branches 12 to 15 return
 * Unit, and branches 10 and 11 use them as no-op callbacks. Branch 17 builds a server bid token
 * service from an HTTP client, an IO coroutine scope and a token handler. Branch 18 combines that
 * service with an ordered list of providers.
 */
package androidx.sqlite.db.framework

import app.coroutines.CoroutineLauncher

import dispatchers.IoScheduler

import httpclient.HttpClientFactory

import httpsetup.ClientSetup

import parsers.SwitchStyler

import server.ServerBidTokenApi

import tokens.BidTokenHandler

import android.app.ActivityManager
import android.os.Build
import android.util.Base64

import com.moloco.sdk.acm.http.f
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.ilrd.s_2
import com.moloco.sdk.internal.m
import com.moloco.sdk.internal.ortb.model.l
import com.moloco.sdk.internal.ortb.model.o_2
import com.moloco.sdk.internal.ortb.model.p
import com.moloco.sdk.internal.ortb.model.t_2
import com.moloco.sdk.internal.ortb.model.v_2
import com.moloco.sdk.internal.services.bidtoken.B_2
import com.moloco.sdk.internal.services.bidtoken.h
import com.moloco.sdk.internal.services.bidtoken.r_2
import com.moloco.sdk.internal.services.bidtoken.providers.g_2
import com.moloco.sdk.internal.services.z_2
import com.moloco.sdk.internal.u_2
import com.moloco.sdk.internal.unity_bridge.MolocoUnityPlugin
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.privacy.InternalMolocoPrivacySettingsImpl
import com.moloco.sdk.service_locator.i
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.y_2

import java.util.Locale

import javax.crypto.spec.IvParameterSpec

import kotlinx.serialization.json.Json

/**
 * Creates the value selected by [type].
 */
class c_2(@JvmField val type: Int) : Function0<Any?> {
    /**
     * Nothing is cached here, so each call does its work again. Any type outside 0 to 28 falls
     * through to the else branch.
     */
    override fun invoke(): Any? {
        return when (type) {
            0 -> FrameworkSQLiteDatabase.f()
            1 -> FrameworkSQLiteDatabase.b()
            // Returns the wall-clock time in milliseconds at the moment of the call, boxed as a
            // Long.
            2 -> System.currentTimeMillis()
            3 -> f(com.moloco.sdk.acm.http.b.httpClient, com.moloco.sdk.acm.http.b.apiUrl)
            // Creates a new HTTP client on every call.
            4 -> HttpClientFactory.create(ClientSetup(25))
            5 -> {
                // The same top value and color are passed to three of the objects built below.
                val top = v_2.Top
                val color = com.moloco.sdk.internal.l.c
                val endTop = t_2(5, 10, 30, l.End, top, color)
                val centerBottom = com.moloco.sdk.internal.ortb.model.q_2(0, l.Center, v_2.Bottom, color)
                val startTop = o_2(false, 10, l.Start, top, color)
                val flags = com.moloco.sdk.internal.ortb.model.a_2(false)
                // endTop is passed in both of the first two argument positions.
                p(endTop, endTop, centerBottom, startTop, null, true, flags, null, null, null)
            }
            6 -> m(i.b())
            7 -> com.moloco.sdk.internal.ortb.b(u_2.a.value as Json)
            8 -> l.b()
            9 -> v_2.b()
            // c_2(15) is itself a Function0 that returns Unit, so y_2 receives one no-op callback
            // and two nulls.
            10 -> y_2(c_2(15), null, null)
            // Passes three separate no-op callback instances.
            11 -> y_2(c_2(12), c_2(13), c_2(14))
            // Branches 12 to 15 behave the same. Only their type value differs.
            12 -> Unit
            13 -> Unit
            14 -> Unit
            15 -> Unit
            16 -> Json(builderAction = com.moloco.sdk.internal.t_2(0))
            17 -> {
                // Logs before any construction, so the message appears even if a later step
                // throws.
                MolocoLogger.info("ServerBidTokenService", "Creating BidTokenService instance")
                val appInfo = com.moloco.sdk.service_locator.e.a().a()
                val deviceInfo = com.moloco.sdk.service_locator.e.b().a()
                val httpClient = HttpClientFactory.create(com.moloco.sdk.internal.http.a_2(appInfo, deviceInfo, 0))
                val requestBuilder = com.moloco.sdk.internal.services.bidtoken.l()
                val language = Locale.getDefault().language
                // The elvis operators guard the platform-typed Build fields against null.
                val manufacturer = Build.MANUFACTURER ?: ""
                val model = Build.MODEL ?: ""
                val hardware = Build.HARDWARE ?: ""
                val deviceFields = h(language, manufacturer, model, hardware)
                val api = ServerBidTokenApi(httpClient, requestBuilder, deviceFields)
                // The job and the IO dispatcher combine into one coroutine context, so cancelling
                // the job cancels work started in this scope.
                val job = CoroutineLauncher.newJob()
                val scope = CoroutineLauncher.newScope(job + IoScheduler.instance)
                val bidTokenParser = SwitchStyler(13)
                val timeProviderService = com.moloco.sdk.internal.services.k()
                val handler = BidTokenHandler(bidTokenParser, timeProviderService)
                B_2(api, scope, handler)
            }
            18 -> {
                MolocoLogger.info("BidTokenService", "Creating BidTokenService instance")
                // Reads another holder's value, so the server bid token service is obtained before
                // this one. The cast throws if the holder holds a different type.
                val serverBidTokenService = com.moloco.sdk.internal.services.bidtoken.a_2.a.value as B_2
                val timeProviderService = com.moloco.sdk.service_locator.h.b()
                val deviceInfoService = com.moloco.sdk.service_locator.e.b()
                val lazyInfoService = com.moloco.sdk.service_locator.e.d
                // The lazyInfoService holder is read here and again for a provider further down.
                val bidTokenInfo = r_2(deviceInfoService, lazyInfoService.value as com.moloco.sdk.internal.services.i)
                val ilrdFunction = s_2(2)
                // Providers are created in list order; the first one records whether the SDK is initialized.
                val providers = listOf<com.moloco.sdk.internal.services.bidtoken.providers.j>(
                    com.moloco.sdk.internal.services.bidtoken.providers.v_2().apply { a = Moloco.isInitialized() },
                    com.moloco.sdk.internal.services.bidtoken.providers.u_2(
                        com.moloco.sdk.internal.services.bidtoken.u_2(
                            InternalMolocoPrivacySettingsImpl(com.moloco.sdk.internal.publisher.F_2.c(null))
                        )
                    ),
                    com.moloco.sdk.internal.services.bidtoken.providers.r_2(
                        com.moloco.sdk.service_locator.h.e.value as ActivityManager
                    ),
                    com.moloco.sdk.internal.services.bidtoken.providers.e(com.moloco.sdk.internal.publisher.F_2.c(null)),
                    com.moloco.sdk.internal.services.bidtoken.providers.t_2(
                        i.b.value as com.moloco.sdk.internal.services.c_2
                    ),
                    com.moloco.sdk.internal.services.bidtoken.providers.i(
                        com.moloco.sdk.service_locator.e.f.value as z_2
                    ),
                    com.moloco.sdk.internal.services.bidtoken.providers.c_2(
                        com.moloco.sdk.service_locator.h.c.value as com.moloco.sdk.internal.services.q_2
                    ),
                    com.moloco.sdk.internal.services.bidtoken.providers.n_2(
                        com.moloco.sdk.service_locator.e.b(),
                        lazyInfoService.value as com.moloco.sdk.internal.services.i
                    ),
                    g_2(com.moloco.sdk.service_locator.e.c.value as com.moloco.sdk.internal.services.y_2),
                    com.moloco.sdk.internal.services.bidtoken.providers.b(
                        com.moloco.sdk.service_locator.e.g.value as com.moloco.sdk.internal.services.n_2
                    ),
                    com.moloco.sdk.internal.services.bidtoken.providers.p(c_2(19))
                )
                // Wraps the providers in the order of the list above.
                val providerList = com.moloco.sdk.internal.services.bidtoken.providers.l(providers)
                val tokenBuilder = com.moloco.sdk.internal.services.bidtoken.t_2(
                    timeProviderService,
                    bidTokenInfo,
                    ilrdFunction,
                    providerList
                )
                // Joins the server service with the token builder to form the result of this
                // branch.
                com.moloco.sdk.internal.services.bidtoken.o_2(serverBidTokenService, tokenBuilder)
            }
            // Returns field b of the object in the holder, after casting it.
            19 -> (com.moloco.sdk.service_locator.b.e.value as com.moloco.sdk.internal.ilrd.n_2).b
            20 -> Base64.decode(byteArrayOf(), 0).decodeToString()
            21 -> byteArrayOf().decodeToString()
            22 -> byteArrayOf().decodeToString()
            23 -> Base64.decode(byteArrayOf(), 0).decodeToString()
            24 -> IvParameterSpec(Base64.decode("", 0))
            25 -> MolocoUnityPlugin.a()
            26 -> MolocoUnityPlugin.c()
            27 -> com.moloco.sdk.internal.F_2(i.b())
            28 -> Moloco.b()
            else -> Moloco.c()
        }
    }
}
