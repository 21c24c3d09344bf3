/*
 * Collects static helpers for the app's image loading, networking, consent and paywall code; the
 * object holds no state of its own. Ktor helpers turn packets, channels and responses into byte
 * arrays, strings and files, and parse Content-Type headers, while stream and ByteBuffer helpers
 * copy and slice raw bytes. Consent helpers read and write shared preferences, pick a profile
 * store, open preference-center fragments and style buttons, with d calling e and f in a fixed
 * order. u fills a new registry with decoders, loaders, encoders and transcoders for the image
 * pipeline, y builds a PaywallConfig from JSON, and z reads a stream through s.
 */
package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.moloco.sdk.internal.publisher.F_2
import com.lansano.otpublishers.headless.Internal.Helper.g_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import decoders.BitmapEncoder
import decoders.DefaultImageHeaderParser
import decoders.Downsampler
import decoders.DownsamplerDecoder
import decoders.ExifHeaderParser
import decoders.GifFrameBitmapDecoder
import decoders.ImageDecoderResourceDecoder
import decoders.UnitDecoder
import decoders.VideoDecoder
import decoders.WrappingDecoder
import drawables.AnimatedImageDecoder
import drawables.ResourceDrawableDecoder
import factories.IndexedFactory
import gif.ByteBufferGifDecoder
import gif.GifDrawable
import gif.StreamGifDecoder
import gifdecoder.GifDecoder
import helpers.UiHelpers
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.BadContentTypeFormatException
import io.ktor.http.ContentType
import io.ktor.http.HeaderValue
import io.ktor.http.HeaderValueParam
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.core.ByteReadPacket
import io.ktor.utils.io.core.readAvailable
import io.ktor.utils.io.jvm.nio.copyTo
import io.ktor.utils.io.reader
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import loaders.AssetLoaderFactory
import loaders.BasicLoaderFactory
import loaders.FileLoaderFactory
import loaders.ResourceLoaderFactory
import loaders.UriLoaderFactory
import loaders.UrlModel
import logs.LogsHandler as LogHandler
import mediastore.MediaStoreLoaderFactory
import modules.AppModule
import paywall.BadgeType
import paywall.CloseButtonType
import paywall.PaywallConfig
import paywall.PriceBreakdown
import pipeline.ResourceDecoder
import pools.ArrayPool
import pools.BitmapPool
import rewinders.RewinderFactory
import shared.ContextAction
import shared.MultiHelper
import support.CompositeHandler
import transcoders.BitmapBytesTranscoder
import transcoders.GifBytesTranscoder
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.PrintWriter
import java.io.RandomAccessFile
import java.io.StringWriter
import java.net.URL
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetDecoder
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Locale
import java.util.Objects
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import org.json.JSONException
import org.json.JSONObject

object c_2 {

    /**
     * Copies every remaining byte of the packet into a new array of exactly that size, so a
     * 10-byte packet yields a 10-byte array; the read consumes the packet.
     */
    @JvmStatic
    fun A(packet: ByteReadPacket): ByteArray {
        val size = packet.remaining

        // Arrays are indexed by Int, so a packet over Int.MAX_VALUE bytes cannot fit and is
        // rejected before anything is allocated.
        if (size > Int.MAX_VALUE) throw IllegalArgumentException("Unable to convert to a ByteArray: packet is too big")

        // An empty packet returns a fresh zero-length array and never calls readAvailable.
        if (size == 0L) return ByteArray(0)

        val result = ByteArray(size.toInt())

        // readAvailable can report -1 at end of input, and coercing it to 0 lets the shortfall
        // check below treat that as nothing read.
        val read = packet.readAvailable(result, 0, result.size).coerceAtLeast(0)
        if (read < result.size) {
            // For example, 10 bytes expected and 7 read gives a message saying 3 bytes are
            // expected.
            throw EOFException("Premature end of stream: expected ${result.size - read} bytes")
        }

        return result
    }

    /**
     * Suspends until the channel is closed and gathers everything it delivered into one packet.
     * The Long.MAX_VALUE cap sets no size limit, so the whole body is held in memory.
     */
    @JvmStatic
    suspend fun B(channel: ByteReadChannel): ByteReadPacket {
        return channel.readRemaining(Long.MAX_VALUE)
    }

    /**
     * Queues the runnable on the main looper with zero delay. It runs on the main thread after the
     * messages already queued, even when this is called from the main thread itself.
     */
    @JvmStatic
    fun C(runnable: Runnable) {
        Handler(Looper.getMainLooper()).postDelayed(
            runnable,
            0,
        )
    }


    /**
     * Flushes logs when log collection is enabled.
     */
    @JvmStatic
    fun D(context: Context) {
        // The "enabled" flag in the "logs" preference file gates collection. m and n read the same
        // flag, so flipping it turns all three on or off together.
        val logSharedPref =
            context.getSharedPreferences(
                "logs",
                Context.MODE_PRIVATE
            )
        val flushLogs = logSharedPref.getBoolean("enabled", false)
        if (flushLogs) {
            val handler = LogHandler.getInstance(context)
            // A fresh Message with what = 1 goes to the shared log handler instance. Nothing is
            // sent while the flag is false or missing.
            val flushMessage = Message()
            flushMessage.what = 1
            handler.sendMessage(flushMessage)
        }
    }

    /**
     * Slice a buffer to a particular position.
     *
     * @param buffer The ByteBuffer to slice
     * @param index  The index in the byte buffer to slice to
     * @param size   The size of the new byte buffer
     *
     * @return A new ByteBuffer representing the data sliced from the index with length size.
     */
    @JvmStatic
    fun E(buffer: ByteBuffer, index: Int, size: Int): ByteBuffer {
        // duplicate shares the content but has its own position and limit, so the caller's buffer
        // is left untouched. The casts call the Buffer base-class methods. For example, index 4
        // and size 6 give a view over bytes 4 to 9 with position 0 and capacity 6. If index + size
        // passes the capacity, limit throws IllegalArgumentException.
        val copy = buffer.duplicate()
        (copy as Buffer).position(index)
        (copy as Buffer).limit(index + size)
        // slice starts the result at the duplicate's position, so index 0 of the new buffer is
        // byte index of the original.
        return copy.slice()
    }

    /**
     * Rethrows the fatal error kinds, VirtualMachineError (such as OutOfMemoryError), ThreadDeath
     * and LinkageError, and returns normally for anything else. A catch-all block can therefore
     * call it first and then go on handling ordinary failures.
     */
    @JvmStatic
    fun F(e: Throwable) {
        when (e) {
            is VirtualMachineError -> throw e
            is ThreadDeath -> throw e
            is LinkageError -> throw e
        }
    }

    /**
     * Walks down the chain of ContextWrapper base contexts until it meets an Activity. It returns
     * null when the chain ends at a context that is not a wrapper, as with an application context.
     */
    @JvmStatic
    fun Context.G(): Activity? {
        var context = this
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    /**
     * Returns whether the signed data matches the given signature for the configured public key.
     *
     * @param signedData String representing the data that was signed
     * @param signature  Base64 encoded signature
     * @return Boolean value representing whether the signature is valid
     */
    @JvmStatic
    @Throws(IOException::class)
    fun H(
        signedData: String,
        signature: String?,
    ): Boolean {
        // Do not proceed if the public key, the data or the signature is empty
        if (
            TextUtils.isEmpty(signedData) || TextUtils.isEmpty("") || TextUtils.isEmpty(signature)
        ) {
            return false
        }

        // Generate the public key using the base64 public key and the RSA algorithm
        val publicKey =
            try {
                KeyFactory.getInstance("RSA").generatePublic(
                    X509EncodedKeySpec(
                        Base64.decode("", Base64.DEFAULT)
                    )
                )!!
            } catch (e: NoSuchAlgorithmException) {
                // A missing RSA provider is a platform fault and is rethrown unchecked, while a
                // malformed key spec becomes the declared IOException.
                throw RuntimeException(e)
            } catch (e: InvalidKeySpecException) {
                throw IOException("Invalid key specification: $e")
            }

        val decodedSignature =
            try {
                // A signature that is not valid Base64 makes decode throw
                // IllegalArgumentException, which is reported as a failed check rather than an
                // error.
                Base64.decode(signature, Base64.DEFAULT)!!
            } catch (e: IllegalArgumentException) {
                return false
            }

        return try {
            // Verifying the signature with the public key and the signed data
            val sig = Signature.getInstance("SHA1withRSA")
            // The verifier must be initialised with the key before update and verify are called.
            // The data is hashed as its UTF-8 bytes, so the signer must have used the same
            // encoding.
            sig.initVerify(publicKey)
            sig.update(signedData.toByteArray(Charsets.UTF_8))
            sig.verify(decodedSignature)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeyException) {
            // A key the verifier rejects, or a signature of the wrong form, counts as not verified
            // instead of propagating an exception.
            false
        } catch (e: SignatureException) {
            false
        }
    }

    /**
     * Returns the writing end of a channel whose reader coroutine, running on Dispatchers.IO in
     * GlobalScope, copies everything written into the file. The coroutine is not tied to any
     * caller's lifecycle and ends when the writer closes the channel. autoFlush makes each write
     * reach the reader without an explicit flush.
     */
    @OptIn(DelicateCoroutinesApi::class)
    @JvmStatic
    fun I(file: File): ByteWriteChannel {
        return GlobalScope.reader(CoroutineName("file-writer") + Dispatchers.IO, autoFlush = true) {
            // Mode "rw" creates a missing file but keeps an existing file's length, so
            // setLength(copied) trims old bytes past the new content. Writing 100 bytes over a
            // 300-byte file leaves 100 bytes.
            RandomAccessFile(file, "rw").use { output ->
                val copied = channel.copyTo(output.channel)
                output.setLength(copied)
            }
        }.channel
    }

    /**
     * Maps the three provider names listed to 8 seconds, and any other value, null included, to 60
     * seconds. Matching is exact and case-sensitive.
     */
    @JvmStatic
    fun a(mediationProvider: String?): Duration {
        return when (mediationProvider) {
            "AdMob" -> (8).seconds
            "LevelPlay" -> (8).seconds
            "MAX" -> (8).seconds
            else -> (60).seconds
        }
    }


    /**
     * Works like a but gives 26 seconds for the same three names, with the same 60-second fallback
     * for null or unknown providers.
     */
    @JvmStatic
    fun o(mediationProvider: String?): Duration {
        return when (mediationProvider) {
            "AdMob" -> (26).seconds
            "LevelPlay" -> (26).seconds
            "MAX" -> (26).seconds
            else -> (60).seconds
        }
    }

    /**
     * Encodes the consent string's UTF-8 bytes as single-line Base64 (NO_WRAP adds no line
     * breaks), logs the result through F_2.y with level 3 and the "OTCMP" tag, and returns it. For
     * example, "{}" becomes "e30=".
     */
    @JvmStatic
    fun b(otConsentData: String): String {
        val consentDataEncoded =
            Base64.encodeToString(
                otConsentData.toByteArray(Charset.forName("UTF-8")),
                Base64.NO_WRAP
            )
        F_2.y("generateOTConsentString: ", 3, consentDataEncoded, "OTCMP")
        return consentDataEncoded
    }

    /**
     * Stores consent data from a JSON payload along one of two paths chosen by F_2.a. Each section
     * is handled only when present. In the first path a payload without the keys changes nothing,
     * while the second path still makes sure an active profile ID is stored.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun c(context: Context, otPublishersHeadlessSDK: OTPublishersHeadlessSDK?, otData: JSONObject) {
        // First path: the banner, preference-center and vendor-list objects are each passed as
        // strings to the resolver made by Internal.Helper.l. Any that UiHelpers.isEmptyJson
        // reports empty is skipped.
        if (F_2.a) {
            val mReferenceResolver = com.lansano.otpublishers.headless.Internal.Helper.l(context, 1)

            val bannerData = otData.optJSONObject("bannerData")

            if (!UiHelpers.isEmptyJson(bannerData)) {
                mReferenceResolver.c(bannerData.toString())
            }

            val preferenceCenterData = otData.optJSONObject("preferenceCenterData")

            if (!UiHelpers.isEmptyJson(preferenceCenterData)) {
                mReferenceResolver.d(preferenceCenterData.toString(), null)
            }

            val vendorListData = otData.optJSONObject("vendorListData")

            if (!UiHelpers.isEmptyJson(vendorListData)) {
                mReferenceResolver.l(vendorListData.toString(), null)
            }
        } else {
            // Second path: the nested "otData" object, and the "iabData" and "googleData" children
            // of "vendorListData", are pulled out first. getJSONObject throws JSONException when a
            // present key holds a non-object, and the method declares that exception.
            val otDataJson =
                when (otData.has("otData")) {
                    true -> otData.getJSONObject("otData")
                    false -> null
                }

            var iabData: JSONObject? = null
            var googleData: JSONObject? = null

            if (otData.has("vendorListData")) {
                val vendorListData = otData.getJSONObject("vendorListData")

                iabData =
                    when (vendorListData.has("iabData")) {
                        true -> vendorListData.getJSONObject("iabData")
                        false -> null
                    }

                googleData =
                    when (vendorListData.has("googleData")) {
                        true -> vendorListData.getJSONObject("googleData")
                        false -> null
                    }
            }

            // F_2.a picks which default-user store name is opened, and the active profile ID is
            // read from and written to that store.
            val sharedPreferences =
                when (F_2.a) {
                    true -> com.lansano.otpublishers.headless.Internal.Preferences.c_2(
                        context,
                        ".OT_CMP_DEFAULT_USER",
                        Context.MODE_PRIVATE
                    )
                    false ->
                        com.lansano.otpublishers.headless.Internal.Preferences.c_2(
                            context,
                            "OTT_DEFAULT_USER",
                            Context.MODE_PRIVATE
                        )
                }

            val persistentID =
                sharedPreferences.b().getString(
                    "OT_ACTIVE_PROFILE_ID",
                    ""
                )

            // When no active profile ID is stored, the generic profile identifier becomes the active one
            if (persistentID.isNullOrEmpty()) {
                // The generic identifier is reused across calls. When a_2.p reports the stored one
                // as unusable, a random UUID is created and saved through sharedPreferences.j
                // before it is copied into the active profile ID.
                var genericProfileIdentifier =
                    sharedPreferences.b().getString(
                        "OT_GENERIC_PROFILE_IDENTIFIER",
                        null
                    )

                if (com.lansano.otpublishers.headless.Internal.a_2.p(genericProfileIdentifier)) {
                    genericProfileIdentifier = UUID.randomUUID().toString()

                    with(f) { sharedPreferences.j(
                        "OT_GENERIC_PROFILE_IDENTIFIER",
                        genericProfileIdentifier
                    ) }
                }

                // The identifier is lower-cased with Locale.US so the saved ID does not depend on
                // the device locale. apply writes it asynchronously.
                sharedPreferences
                    .b()
                    .edit()
                    .putString(
                        "OT_ACTIVE_PROFILE_ID",
                        genericProfileIdentifier!!.lowercase(Locale.US)
                    )
                    .apply()
            }

            // Each extracted section goes to its own handler: otData to the network helper's h
            // together with the SDK instance, iabData to saveJson of ContextAction mode 8, and
            // googleData to Helper.e.d. Absent sections are skipped.
            if (otDataJson != null) {
                com.lansano.otpublishers.headless.Internal.Network.f(context)
                    .h(
                        null,
                        otDataJson.toString(),
                        null,
                        null,
                        otPublishersHeadlessSDK,
                        false
                    )
            }

            if (iabData != null) {
                ContextAction(context, 8, false)
                    .saveJson(context, iabData.toString())
            }

            if (googleData != null) {
                com.lansano.otpublishers.headless.Internal.Helper.e.d(
                    context,
                    googleData.toString()
                )
            }
        }
    }


    /**
     * Styles the "all" filter button in a fixed order: typeface through e, text size from the font
     * property, text color through f, then the background through UiHelpers.applyButtonBackground
     * with the background and inactive colors.
     */
    @JvmStatic
    fun d(
        filterAllButton: Button,
        allButtonProperty: com.lansano.otpublishers.headless.UI.UIProperty.c_2,
        backgroundColor: String?,
        activeSelectionColor: String?,
        inactiveSelectionColor: String?,
        oTConfiguration: OTConfiguration?
    ) {

        val titleFontProperty = allButtonProperty.a

        e(filterAllButton, titleFontProperty, oTConfiguration)


        // Set the font size, if one is given
        val fontSize = titleFontProperty.c as String?
        if (fontSize != null) {
            // The size string is parsed as a float and assigned through textSize, which TextView
            // treats as scaled pixels, so "14" gives 14sp. A non-numeric string leaves the size
            // unchanged.
            val newTextSize = fontSize.toFloatOrNull()
            if (newTextSize != null) {
                filterAllButton.textSize = newTextSize
            }
        }

        f(filterAllButton, activeSelectionColor)
        UiHelpers.applyButtonBackground(
            filterAllButton.context,
            filterAllButton,
            allButtonProperty,
            backgroundColor,
            inactiveSelectionColor
        )
    }

    /**
     * Sets the button typeface in this order of precedence: a typeface the configuration maps to
     * the font name, else the font family created with the chosen style, else the current typeface
     * re-created with that style.
     */
    @JvmStatic
    fun e(
        allVendorButton: Button,
        fontProperty: com.lansano.otpublishers.headless.UI.UIProperty.e,
        oTConfiguration: OTConfiguration?
    ) {
        // -1 marks an unspecified style, and the button's current style is then kept. -1 remains
        // only when the button has no typeface.
        var fontStyle = fontProperty.d_3
        // Check if a font style is specified, else keep the button's current style
        fontStyle = if (fontStyle == -1) allVendorButton.typeface?.style ?: -1 else fontStyle

        // Apply the configured typeface for the font name, if there is one
        val fontName = fontProperty.e as String?
        if (!fontName.isNullOrEmpty() && oTConfiguration != null) {

            // A mapped typeface is applied as is and the method returns at once, so the style
            // worked out above is not applied on this path.
            oTConfiguration.getOtTypeFaceMap(fontName)?.let {
                allVendorButton.typeface = it
                return
            }
        }
        val fontFamily = fontProperty.b as String?
        allVendorButton.typeface =
            if (fontFamily.isNullOrEmpty()) {
                Typeface.create(allVendorButton.typeface, fontStyle)
            } else {
                Typeface.create(fontFamily, fontStyle)
            }
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
     * IllegalArgumentException on an unrecognised string, which is not caught here. A null or
     * empty color leaves the text color unchanged.
     */
    @JvmStatic
    fun f(filterAllButton: Button, activeSelectionColor: String?) {

        // Check if button text color is set, else we don't set the text color.
        if (!activeSelectionColor.isNullOrEmpty()) {
            filterAllButton.setTextColor(Color.parseColor(activeSelectionColor))
        }
    }

    /**
     * Shows the preference-center screen. TV fragments are used when MultiHelper reports UI type
     * 101 and a mobile fragment otherwise, with F_2.a choosing between two fragment classes in
     * each case. Every path that shows a fragment then sends the display event to the listener, or
     * logs an error when there is none, and calls a_2.e(1, …) when a_2.a reports below 1.
     */
    @JvmStatic
    fun g(
        fragmentActivity: FragmentActivity,
        oTUIEventListener: com.lansano.otpublishers.headless.Internal.Event.a_2?,
        oTConfiguration: OTConfiguration?,
        oTUIDisplayReason: OTUIDisplayReason,
        otPublishersHeadlessSDK: OTPublishersHeadlessSDK?
    ) {
        // When a_2.i reports true for the activity and the "OT_PC" tag, nothing is shown, logged
        // or sent.
        if (com.lansano.otpublishers.headless.Internal.a_2.i(fragmentActivity, "OT_PC")) {
            return
        }
        OTLogger.b("OneTrust", Log.INFO, "Showing Preference Center")
        OTLogger.b("OneTrust", Log.INFO, oTUIDisplayReason.logReason())
        // Initialising UIEvent
        val bannerRecordEvent = ArrayPool(5, 1)
        bannerRecordEvent.reason = oTUIDisplayReason
        if (MultiHelper(fragmentActivity, 19).getUiType(fragmentActivity) == 101) {
            if (F_2.a) {
                // The fragment gets its tag in a Bundle, plus the listener, the value 1 and the
                // configuration, and is then shown through UI.fragment.c_2.n under
                // "OT_TV_CONTAINER".
                val otTVParentFragment = com.lansano.otpublishers.headless.cmp.ui.tv.fragments.f()
                val bundle = Bundle()
                bundle.putString("FRAGMENT_TAG", "OT_TV_CONTAINER")
                otTVParentFragment.arguments = bundle
                Objects.toString(oTUIEventListener)
                otTVParentFragment.h = oTUIEventListener
                otTVParentFragment.i = 1
                otTVParentFragment.n = oTConfiguration
                com.lansano.otpublishers.headless.UI.fragment.c_2.n(
                    fragmentActivity,
                    otTVParentFragment,
                    "OT_TV_CONTAINER"
                )
            } else {
                // The other TV fragment class takes the same settings through its own fields h_2,
                // i and m.
                val otTVParentFragment = com.lansano.otpublishers.headless.UI.TVUI.fragments.i()
                val bundle = Bundle()
                bundle.putString("FRAGMENT_TAG", "OT_TV_CONTAINER")
                otTVParentFragment.arguments = bundle
                otTVParentFragment.h_2 = oTUIEventListener
                otTVParentFragment.i = 1
                otTVParentFragment.m = oTConfiguration
                com.lansano.otpublishers.headless.UI.fragment.c_2.n(
                    fragmentActivity,
                    otTVParentFragment,
                    "OT_TV_CONTAINER"
                )
            }
        } else {
            // The plain mobile fragment is configured first. When F_2.a is true, the branch below
            // shows a different fragment and returns, so this one is not shown on that path.
            val preferenceCenterFragment = com.lansano.otpublishers.headless.UI.fragment.n_2()
            // Bundle carries the fragment tag to the PC fragment.
            val bundle = Bundle()
            bundle.putString("FRAGMENT_TAG", "OT_PC")
            preferenceCenterFragment.arguments = bundle
            preferenceCenterFragment.E = oTUIEventListener
            preferenceCenterFragment.F = oTConfiguration

            // The SDK instance is passed only when sync with the BYOUI methods is enabled
            if (oTConfiguration != null
                && oTConfiguration.issSncOTUIWithBYOUIMethodsEnabled()
            ) {
                preferenceCenterFragment.A = otPublishersHeadlessSDK
            }
            // This path repeats the event send and the a_2 update itself, because it returns early
            // and skips the shared code at the end.
            if (F_2.a) {
                val cmpPreferenceCenterFragment =
                    com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.i()
                val bundleCmp = Bundle()
                bundleCmp.putString(
                    "FRAGMENT_TAG",
                    "OT_PC"
                )
                cmpPreferenceCenterFragment.arguments = bundleCmp
                cmpPreferenceCenterFragment.E = oTUIEventListener
                cmpPreferenceCenterFragment.F = oTConfiguration
                com.lansano.otpublishers.headless.UI.fragment.c_2.n(
                    fragmentActivity,
                    cmpPreferenceCenterFragment,
                    "OT_PC"
                )
                if (oTUIEventListener != null) {
                    oTUIEventListener.a(bannerRecordEvent)
                } else {
                    OTLogger.b(
                        "OneTrust",
                        Log.ERROR,
                        "Error on sending UI events, listener set was found to be null." +
                                "This could be because the activity has been recreated. \n " +
                                "Please set listener to get UI event callbacks."
                    )
                }
                if (com.lansano.otpublishers.headless.Internal.a_2.a(fragmentActivity) < 1) {
                    com.lansano.otpublishers.headless.Internal.a_2.e(1, fragmentActivity)
                }

                return
            }
            com.lansano.otpublishers.headless.UI.fragment.c_2.n(
                fragmentActivity,
                preferenceCenterFragment,
                "OT_PC"
            )
        }
        // Reached after the TV fragment or the plain mobile fragment is shown. A null listener,
        // for example after the activity was recreated, is only logged.
        if (oTUIEventListener != null) {
            oTUIEventListener.a(bannerRecordEvent)
        } else {
            OTLogger.b(
                "OneTrust",
                Log.ERROR,
                "Error on sending UI events, listener set was found to be null." +
                        "This could be because the activity has been recreated. \n " +
                        "Please set listener to get UI event callbacks."
            )
        }
        // a_2.e(1, …) runs only when a_2.a reports a value below 1, so a value of 1 or more is
        // left as it is.
        if (com.lansano.otpublishers.headless.Internal.a_2.a(fragmentActivity) < 1) {
            com.lansano.otpublishers.headless.Internal.a_2.e(1, fragmentActivity)
        }
    }


    /**
     * Applies one background color, read as a string from m1.g.e_2, to nine view fields of l1 in
     * turn. How a null color is handled is up to UiHelpers.applyBackgroundColor.
     */
    @JvmStatic
    fun h(
        l1: com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.l,
        m1: com.lansano.otpublishers.headless.UI.UIProperty.m
    ) {

        val backgroundColor = m1.g.e_2 as String?

        // Apply the background color to each of the item views
        UiHelpers.applyBackgroundColor(l1.c, backgroundColor)
        UiHelpers.applyBackgroundColor(l1.g, backgroundColor)
        UiHelpers.applyBackgroundColor(l1.f, backgroundColor)
        UiHelpers.applyBackgroundColor(l1.h, backgroundColor)
        UiHelpers.applyBackgroundColor(l1.e, backgroundColor)
        UiHelpers.applyBackgroundColor(l1.j, backgroundColor)
        UiHelpers.applyBackgroundColor(l1.d, backgroundColor)
        UiHelpers.applyBackgroundColor(l1.i, backgroundColor)
        UiHelpers.applyBackgroundColor(l1.b, backgroundColor)
    }

    /**
     * Sets the total request timeout in milliseconds through Ktor's timeout block. Connect and
     * socket timeouts are left as configured elsewhere.
     */
    @JvmStatic
    fun i(builder: HttpRequestBuilder, timeoutMillis: Long) {
        builder.timeout {
            requestTimeoutMillis = timeoutMillis
        }
    }

    /**
     * Appends the exception message to the caller's builder and logs the builder's whole text at
     * the given level. A null message appends the text "null", and the builder keeps the appended
     * text afterwards.
     */
    @JvmStatic
    fun j(e: Exception, builder: StringBuilder, level: Int, tag: String) {
        builder.append(e.message)
        OTLogger.b(tag, level, builder.toString())
    }

    /**
     * Stores the JSON's string form under the key and applies at once, so other edits pending on
     * the same editor are written along with it. apply is asynchronous and reports no failure.
     */
    @JvmStatic
    fun k(json: JSONObject, editor: SharedPreferences.Editor, key: String) {
        editor.putString(key, json.toString()).apply()
    }

    /**
     * Returns the offline-data flag from the current user's preference store. When F_2.a is true
     * it reads key "OT_CMP_OFFLINE_DATA_FLAG" from the CMP default store, and otherwise
     * "OTT_OFFLINE_DATA_SET_FLAG" from the OTT default store. When OT_ENABLE_MULTI_PROFILE is set,
     * a store for the active profile ID, built by Preferences.a_2, is read instead.
     */
    @JvmStatic
    fun l(context: Context): Boolean {
        val isCmp = F_2.a
        var profilePreferences: SharedPreferences? = null
        if (isCmp) {
            val sharedPreferences = context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                0
            )
            val isCmpProfile = F_2.a
            var cmpProfilePreferences: SharedPreferences? = null
            var multiProfileEnabled = false
            // In this branch isCmpProfile is true, so the first check runs. When multi-profile is
            // on, it builds the profile store with mode 0, sets the flag and leaves the block,
            // which skips the second check.
            run profile@{
                if (isCmpProfile) {
                    val defaultUserPreferences = (if (isCmpProfile)
                        com.lansano.otpublishers.headless.Internal.Preferences.c_2(context, ".OT_CMP_DEFAULT_USER", 0)
                    else
                        com.lansano.otpublishers.headless.Internal.Preferences.c_2(context, "OTT_DEFAULT_USER", 0)).b()
                    if (com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                            false,
                            defaultUserPreferences,
                            "OT_ENABLE_MULTI_PROFILE"
                        )
                    ) {
                        val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                        OTLogger.b("OTCMP", 3, "activeprofileId = $activeProfileId")
                        cmpProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.a_2(
                            context,
                            sharedPreferences,
                            activeProfileId,
                            0
                        )
                        multiProfileEnabled = true
                        return@profile
                    }
                }
                // Reached only when the first check found multi-profile off. It rereads the same
                // setting and, if it is now true, keeps a mode-1 profile store in
                // profilePreferences.
                val defaultUserPreferences = (if (F_2.a)
                    com.lansano.otpublishers.headless.Internal.Preferences.c_2(context, ".OT_CMP_DEFAULT_USER", 0)
                else
                    com.lansano.otpublishers.headless.Internal.Preferences.c_2(context, "OTT_DEFAULT_USER", 0)).b()
                if (com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                        false,
                        defaultUserPreferences,
                        "OT_ENABLE_MULTI_PROFILE"
                    )
                ) {
                    val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                    profilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.a_2(
                        context,
                        sharedPreferences,
                        activeProfileId,
                        1
                    )
                    multiProfileEnabled = true
                }
            }
            // Store choice: with F_2.a true and multi-profile on, the mode-0 profile store; with
            // multi-profile on and F_2.a false, the mode-1 store; otherwise the default store
            // opened at the top.
            var resultPreferences: SharedPreferences? = sharedPreferences
            if (F_2.a && multiProfileEnabled) {
                resultPreferences = cmpProfilePreferences
            } else if (multiProfileEnabled) {
                resultPreferences = profilePreferences
            }
            // An absent key reads as false.
            return resultPreferences!!.getBoolean("OT_CMP_OFFLINE_DATA_FLAG", false)
        }
        val sharedPreferences = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER",
            0
        )
        // The non-CMP path logs at level 6, which is Log.ERROR.
        OTLogger.b("OTCMP", 6, "OTT_DEFAULT_USER called with cmp flow, check the flow")
        val isCmpProfile = F_2.a
        var cmpProfilePreferences: SharedPreferences? = null
        var multiProfileEnabled = false
        run profile@{
            if (isCmpProfile) {
                val defaultUserPreferences = (if (isCmpProfile)
                    com.lansano.otpublishers.headless.Internal.Preferences.c_2(context, ".OT_CMP_DEFAULT_USER", 0)
                else
                    com.lansano.otpublishers.headless.Internal.Preferences.c_2(context, "OTT_DEFAULT_USER", 0)).b()
                if (com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                        false,
                        defaultUserPreferences,
                        "OT_ENABLE_MULTI_PROFILE"
                    )
                ) {
                    val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                    OTLogger.b("OTCMP", 3, "activeprofileId = $activeProfileId")
                    cmpProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.a_2(
                        context,
                        sharedPreferences,
                        activeProfileId,
                        0
                    )
                    multiProfileEnabled = true
                    return@profile
                }
            }
            val defaultUserPreferences = (if (F_2.a)
                com.lansano.otpublishers.headless.Internal.Preferences.c_2(context, ".OT_CMP_DEFAULT_USER", 0)
            else
                com.lansano.otpublishers.headless.Internal.Preferences.c_2(context, "OTT_DEFAULT_USER", 0)).b()
            if (com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                    false,
                    defaultUserPreferences,
                    "OT_ENABLE_MULTI_PROFILE"
                )
            ) {
                val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                profilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.a_2(
                    context,
                    sharedPreferences,
                    activeProfileId,
                    1
                )
                multiProfileEnabled = true
            }
        }
        // A second pass over the CMP default store. When multi-profile is set, the active
        // profile's name from profile.b (or its o() result when n returns null) goes with a prefix
        // to Helper.c_2.v. The prefix is "OT_CMP_USER." or "OTT_USER_" depending on F_2.a. This
        // pass does not change which store is read below.
        val cmpSharedPreferences = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference" + ".OT_CMP_DEFAULT_USER",
            0
        )
        val isCmpUser = F_2.a
        run user@{
            if (isCmpUser) {
                val defaultUserPreferences = (if (isCmpUser)
                    com.lansano.otpublishers.headless.Internal.Preferences.c_2(context, ".OT_CMP_DEFAULT_USER", 0)
                else
                    com.lansano.otpublishers.headless.Internal.Preferences.c_2(context, "OTT_DEFAULT_USER", 0)).b()
                if (com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                        false,
                        defaultUserPreferences,
                        "OT_ENABLE_MULTI_PROFILE"
                    )
                ) {
                    val activeProfileId = cmpSharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                    val builder = com.lansano.otpublishers.headless.Internal.Helper.c_2.p(
                        3,
                        "activeprofileId = ",
                        activeProfileId,
                        "OTCMP",
                        "com.lansano.otpublishers.headless.preference.OT_CMP_USER."
                    )
                    val profileHelper = com.lansano.otpublishers.headless.Internal.profile.b(context)
                    val profileName = profileHelper.n(activeProfileId)
                    com.lansano.otpublishers.headless.Internal.Helper.c_2.v(
                        builder,
                        profileName ?: profileHelper.o(),
                        context,
                        0,
                        cmpSharedPreferences
                    )
                    return@user
                }
            }
            val defaultUserPreferences = (if (F_2.a)
                com.lansano.otpublishers.headless.Internal.Preferences.c_2(context, ".OT_CMP_DEFAULT_USER", 0)
            else
                com.lansano.otpublishers.headless.Internal.Preferences.c_2(context, "OTT_DEFAULT_USER", 0)).b()
            if (com.lansano.otpublishers.headless.Internal.Helper.c_2.w(
                    false,
                    defaultUserPreferences,
                    "OT_ENABLE_MULTI_PROFILE"
                )
            ) {
                val activeProfileId = cmpSharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                val builder = StringBuilder("com.lansano.otpublishers.headless.preference.OTT_USER_")
                val profileHelper = com.lansano.otpublishers.headless.Internal.profile.b(context)
                val profileName = profileHelper.n(activeProfileId)
                com.lansano.otpublishers.headless.Internal.Helper.c_2.v(
                    builder,
                    profileName ?: profileHelper.o(),
                    context,
                    0,
                    cmpSharedPreferences
                )
            }
        }
        // Same store choice as in the CMP branch, reading "OTT_OFFLINE_DATA_SET_FLAG" as false
        // when absent.
        var resultPreferences: SharedPreferences? = sharedPreferences
        if (F_2.a && multiProfileEnabled) {
            resultPreferences = cmpProfilePreferences
        } else if (multiProfileEnabled) {
            resultPreferences = profilePreferences
        }
        return resultPreferences!!.getBoolean("OTT_OFFLINE_DATA_SET_FLAG", false)
    }

    /**
     * Writes an error entry to the log handler only while the "logs" flag is on. With a throwable,
     * its printed stack trace is appended after a colon, giving text like "load failed:
     * java.io.IOException…".
     */
    @JvmStatic
    fun m(context: Context, tag: String, message: String, e: Throwable?) {
        var logMessage = message
        if (context.getSharedPreferences("logs", Context.MODE_PRIVATE).getBoolean("enabled", false)) {
            if (e != null) {
                val writer = StringWriter()
                e.printStackTrace(PrintWriter(writer))
                logMessage = "$logMessage: $writer"
            }
            LogHandler.getInstance(context).log(tag, "ERROR", logMessage)
        }
    }

    /**
     * Info-level counterpart of m, gated by the same flag and without a stack trace.
     */
    @JvmStatic
    fun n(context: Context, tag: String, message: String) {
        if (context.getSharedPreferences("logs", Context.MODE_PRIVATE).getBoolean("enabled", false)) {
            LogHandler.getInstance(context).log(tag, "i", message)
        }
    }

    /**
     * Reads the response body as a ByteReadChannel through the call's typed body API. Casting a
     * null body to the non-null type throws.
     */
    @JvmStatic
    suspend fun p(b1: HttpResponse): ByteReadChannel {
        return b1.call.bodyNullable(typeInfo<ByteReadChannel>()) as ByteReadChannel
    }

    /**
     * Decodes the whole body as text. The charset comes from b1.u() when that gives one, else the
     * fallback, and a fresh decoder for it goes to d.T along with the body packet.
     */
    @JvmStatic
    suspend fun q(b1: HttpResponse, fallbackCharset: Charset): String {
        val charset = with(f) { b1.u() } ?: fallbackCharset
        val decoder: CharsetDecoder = charset.newDecoder()
        return d.T(decoder, b1.call.bodyNullable(typeInfo<ByteReadPacket>()) as ByteReadPacket)
    }

    /**
     * Marks the response's Job complete so the coroutine context tied to this response can finish
     * once its children do. It throws if the context has no Job or the Job is not a
     * CompletableJob.
     */
    @JvmStatic
    fun r(b1: HttpResponse) {
        (b1.coroutineContext[Job]!! as CompletableJob).complete()
    }

    /**
     * Returns the request that produced this response, reached through its call.
     */
    @JvmStatic
    fun w(b1: HttpResponse): HttpRequest {
        return b1.call.request
    }

    /**
     * Copies the input into the output in chunks of up to bufferSize bytes until read returns -1,
     * and returns the byte count; neither stream is closed. For example, 20000 bytes with
     * bufferSize 8192 copy as 8192, 8192 and 3616 when each read fills what it can, returning
     * 20000. bufferSize must be positive.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun s(`in`: InputStream, out: OutputStream, bufferSize: Int): Long {
        var count: Long = 0
        val buffer = ByteArray(bufferSize)
        var n: Int = `in`.read(buffer)
        while (n >= 0) {
            out.write(buffer, 0, n)
            count += n.toLong()
            n = `in`.read(buffer)
        }
        return count
    }

    /**
     * Copies exactly destination.remaining() bytes, starting at absolute index readSize of
     * thisCopy, into destination at its position, and advances that position. thisCopy's own
     * position and limit do not change. For example, readSize 10 with 5 bytes free copies source
     * bytes 10 to 14.
     */
    @JvmStatic
    fun t(thisCopy: ByteBuffer, destination: ByteBuffer, readSize: Int) {
        // Copy directly between the backing arrays when both buffers allow it
        val outLength = destination.remaining()
        // The fast path needs writable, array-backed buffers on both sides. arrayOffset is added
        // because a sliced buffer may start partway into its backing array.
        if (thisCopy.hasArray() && !thisCopy.isReadOnly &&
            destination.hasArray() && !destination.isReadOnly
        ) {
            val dstPos = destination.position()
            System.arraycopy(
                thisCopy.array(),
                thisCopy.arrayOffset() + readSize,
                destination.array(),
                destination.arrayOffset() + dstPos,
                outLength
            )
            (destination as Buffer).position(dstPos + outLength)
        } else {
            // Otherwise copy through a duplicate limited to the requested range
            var thisDup = thisCopy.duplicate()
            // The limit is set before the position so the new position never exceeds the current
            // limit, which Buffer.position would reject. put then copies the whole range.
            thisDup = thisDup.also {
                (it as Buffer).limit(readSize + outLength)
                (it as Buffer).position(readSize)
            }
            destination.put(thisDup)
        }
    }

    /**
     * Builds and returns a new registry for the image pipeline: header parsers, decoders grouped
     * by bucket name and by source and result class, model loaders, encoders, rewinders and
     * transcoders, each built from glide's pools and context. Choices depend on the API level (27,
     * 28 or 29), an experiments entry, and whether the build fingerprint equals "robolectric". The
     * annotation-generated module, if there is one, receives the same registry last.
     */
    @JvmStatic
    fun u(
        glide: b,
        manifestModules: List<*>,
        annotationGeneratedModule: AppModule?
    ): com.bumptech.glide.l {
        val bitmapPool: BitmapPool = glide.c
        val glideContext: h = glide.e_2
        val context: Context = glideContext.applicationContext
        val glideExperiments: i = glideContext.h
        val registry = com.bumptech.glide.l()

        val defaultHeaderParser = DefaultImageHeaderParser()
        val headerParsers = registry.g
        // The header parser list is changed while holding that list's monitor.
        synchronized(headerParsers) {
            headerParsers.parsers.add(defaultHeaderParser)
        }
        val sdkInt = Build.VERSION.SDK_INT
        // ExifHeaderParser is added only on API 27 and above.
        if (sdkInt >= 27) {
            registry.i(ExifHeaderParser())
        }
        val resources: Resources = context.resources
        val imageHeaderParsers = registry.f()
        val arrayPool: ArrayPool = glide.f
        val byteBufferGifDecoder =
            ByteBufferGifDecoder(
                context, imageHeaderParsers, bitmapPool,
                arrayPool
            )
        val parcelFileDescriptorVideoDecoder =
            VideoDecoder(
                bitmapPool,
                g_2(20)
            )
        val downsampler =
            Downsampler(
                registry.f(), resources.displayMetrics, bitmapPool,
                arrayPool
            )
        val byteBufferDecoder: ResourceDecoder
        val streamBitmapDecoder: ResourceDecoder
        // On API 28 and above, when glideExperiments.a has an entry for c_2's class,
        // ImageDecoder-based decoders (arguments 1 and 0) replace the Downsampler ones. Otherwise
        // the Downsampler decoders serve ByteBuffer and InputStream, and the same two decoders are
        // reused below for the BitmapDrawable entries.
        if (sdkInt >= 28 && glideExperiments.a.containsKey(c_2::class.java)) {
            streamBitmapDecoder = ImageDecoderResourceDecoder(1)
            byteBufferDecoder = ImageDecoderResourceDecoder(0)
        } else {
            byteBufferDecoder = DownsamplerDecoder(downsampler, 0)
            streamBitmapDecoder = WrappingDecoder(2, downsampler, arrayPool)
        }
        // The Drawable animation decoders for InputStream and ByteBuffer are passed only on API 28
        // and above.
        if (sdkInt >= 28) {
            registry.d(
                "Animation", InputStream::class.java, Drawable::class.java,
                AnimatedImageDecoder(CompositeHandler(11, imageHeaderParsers, false, arrayPool), 1)
            )
            registry.d(
                "Animation", ByteBuffer::class.java, Drawable::class.java,
                AnimatedImageDecoder(CompositeHandler(11, imageHeaderParsers, false, arrayPool), 0)
            )
        }
        val resourceDrawableDecoder = ResourceDrawableDecoder(context)
        val resourceLoaderUriFactory =
            ResourceLoaderFactory(resources, 2)
        val resourceLoaderAssetUriFactory =
            ResourceLoaderFactory(resources, 3)
        val resourceLoaderIntegerFactory =
            ResourceLoaderFactory(resources, 1)
        val resourceLoaderFileDecriptorFactory =
            ResourceLoaderFactory(resources, 0)
        val bitmapEncoder =
            BitmapEncoder(arrayPool)
        val bitmapBytesTranscoder = BitmapBytesTranscoder(0)
        val gifBytesTranscoder = GifBytesTranscoder(1)
        val contentResolver = context.contentResolver

        registry.a(ByteBuffer::class.java, BasicLoaderFactory(5))
        registry.a(InputStream::class.java, IndexedFactory(arrayPool, 13))
        // Bitmaps
        registry.d("Bitmap", ByteBuffer::class.java, Bitmap::class.java, byteBufferDecoder)
        registry.d("Bitmap", InputStream::class.java, Bitmap::class.java, streamBitmapDecoder)
        val fingerprint = Build.FINGERPRINT
        // The ParcelFileDescriptor Downsampler decoder, and RewinderFactory(2) further down, are
        // skipped when the build fingerprint is "robolectric", as it is under Robolectric tests.
        if (!"robolectric".equals(fingerprint)) {
            registry.d(
                "Bitmap",
                ParcelFileDescriptor::class.java,
                Bitmap::class.java,
                DownsamplerDecoder(downsampler, 1)
            )
        }
        // The video decoder is passed as a second ParcelFileDescriptor-to-Bitmap decoder after the
        // Downsampler one, and AssetFileDescriptor gets its own VideoDecoder built with g_2(17).
        registry.d("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, parcelFileDescriptorVideoDecoder)
        registry.d(
            "Bitmap",
            AssetFileDescriptor::class.java,
            Bitmap::class.java,
            VideoDecoder(
                bitmapPool,
                g_2(17)
            )
        )
        // Bitmap-to-Bitmap uses the UNIT loader and UnitDecoder(0), and bitmapEncoder is passed
        // for Bitmap results. The same encoder is wrapped for BitmapDrawable below.
        registry.c(Bitmap::class.java, Bitmap::class.java, BasicLoaderFactory.UNIT)
        registry.d("Bitmap", Bitmap::class.java, Bitmap::class.java, UnitDecoder(0))
        registry.b(Bitmap::class.java, bitmapEncoder)
        // Bitmap Drawables
        registry.d(
            "BitmapDrawable",
            ByteBuffer::class.java,
            BitmapDrawable::class.java,
            WrappingDecoder(
                resources,
                byteBufferDecoder
            )
        )
        registry.d(
            "BitmapDrawable",
            InputStream::class.java,
            BitmapDrawable::class.java,
            WrappingDecoder(
                resources,
                streamBitmapDecoder
            )
        )
        registry.d(
            "BitmapDrawable",
            ParcelFileDescriptor::class.java,
            BitmapDrawable::class.java,
            WrappingDecoder(
                resources,
                parcelFileDescriptorVideoDecoder
            )
        )
        registry.b(BitmapDrawable::class.java, CompositeHandler(9, bitmapPool, false, bitmapEncoder))
        // GIFs
        registry.d(
            "Animation", InputStream::class.java, GifDrawable::class.java,
            StreamGifDecoder(imageHeaderParsers, byteBufferGifDecoder, arrayPool)
        )
        registry.d("Animation", ByteBuffer::class.java, GifDrawable::class.java, byteBufferGifDecoder)
        registry.b(GifDrawable::class.java, g_2(22))
        // Drawables
        registry.c(GifDecoder::class.java, GifDecoder::class.java, BasicLoaderFactory.UNIT)
        registry.d("Bitmap", GifDecoder::class.java, Bitmap::class.java, GifFrameBitmapDecoder(bitmapPool))
        registry.d("legacy_append", Uri::class.java, Drawable::class.java, resourceDrawableDecoder)
        registry.d(
            "legacy_append",
            Uri::class.java,
            Bitmap::class.java,
            WrappingDecoder(1, resourceDrawableDecoder, bitmapPool)
        )
        registry.j(RewinderFactory(0))
        // Files
        registry.c(File::class.java, ByteBuffer::class.java, BasicLoaderFactory(6))
        // File models get ByteBuffer, InputStream and ParcelFileDescriptor loaders; the last two
        // wrap a BasicLoaderFactory in FileLoaderFactory.
        registry.c(File::class.java, InputStream::class.java, FileLoaderFactory(BasicLoaderFactory(9)))
        registry.d("legacy_append", File::class.java, File::class.java, UnitDecoder(2))
        registry.c(File::class.java, ParcelFileDescriptor::class.java, FileLoaderFactory(BasicLoaderFactory(8)))
        registry.c(File::class.java, File::class.java, BasicLoaderFactory.UNIT)
        registry.j(com.bumptech.glide.load.data.l(arrayPool))
        if (!"robolectric".equals(fingerprint)) {
            registry.j(RewinderFactory(2))
        }
        // Models
        val intClass = Int::class.javaPrimitiveType!!
        val integerClass = Int::class.javaObjectType
        registry.c(intClass, InputStream::class.java, resourceLoaderUriFactory)
        registry.c(intClass, ParcelFileDescriptor::class.java, resourceLoaderIntegerFactory)
        registry.c(integerClass, InputStream::class.java, resourceLoaderUriFactory)
        registry.c(integerClass, ParcelFileDescriptor::class.java, resourceLoaderIntegerFactory)
        registry.c(integerClass, Uri::class.java, resourceLoaderAssetUriFactory)
        registry.c(intClass, AssetFileDescriptor::class.java, resourceLoaderFileDecriptorFactory)
        registry.c(integerClass, AssetFileDescriptor::class.java, resourceLoaderFileDecriptorFactory)
        registry.c(intClass, Uri::class.java, resourceLoaderAssetUriFactory)
        // String and Uri models each get several InputStream loaders, and their order here is the
        // order they are passed in.
        registry.c(String::class.java, InputStream::class.java, IndexedFactory(11))
        registry.c(Uri::class.java, InputStream::class.java, IndexedFactory(11))
        registry.c(String::class.java, InputStream::class.java, BasicLoaderFactory(12))
        registry.c(String::class.java, ParcelFileDescriptor::class.java, BasicLoaderFactory(11))
        registry.c(String::class.java, AssetFileDescriptor::class.java, BasicLoaderFactory(10))
        registry.c(Uri::class.java, InputStream::class.java, AssetLoaderFactory(context.assets, 1))
        registry.c(
            Uri::class.java,
            AssetFileDescriptor::class.java,
            AssetLoaderFactory(context.assets, 0)
        )
        registry.c(Uri::class.java, InputStream::class.java, ContextAction(context, 2, false))
        registry.c(
            Uri::class.java, InputStream::class.java,
            ContextAction(
                context,
                3, false
            )
        )
        // The MediaStore loaders for InputStream and ParcelFileDescriptor are passed only on API
        // 29 and above.
        if (sdkInt >= 29) {
            registry.c(Uri::class.java, InputStream::class.java, MediaStoreLoaderFactory(context, InputStream::class.java))
            registry.c(
                Uri::class.java, ParcelFileDescriptor::class.java,
                MediaStoreLoaderFactory(context, ParcelFileDescriptor::class.java)
            )
        }
        registry.c(Uri::class.java, InputStream::class.java, UriLoaderFactory(contentResolver, 2))
        registry.c(Uri::class.java, ParcelFileDescriptor::class.java, UriLoaderFactory(contentResolver, 1))
        registry.c(Uri::class.java, AssetFileDescriptor::class.java, UriLoaderFactory(contentResolver, 0))
        registry.c(Uri::class.java, InputStream::class.java, BasicLoaderFactory(13))
        registry.c(URL::class.java, InputStream::class.java, g_2(15))
        registry.c(
            Uri::class.java, File::class.java,
            ContextAction(
                context,
                1, false,
            ),
        )
        registry.c(UrlModel::class.java, InputStream::class.java, IndexedFactory(14))
        registry.c(ByteArray::class.java, ByteBuffer::class.java, BasicLoaderFactory(2))
        registry.c(ByteArray::class.java, InputStream::class.java, BasicLoaderFactory(4))
        registry.c(Uri::class.java, Uri::class.java, BasicLoaderFactory.UNIT)
        registry.c(Drawable::class.java, Drawable::class.java, BasicLoaderFactory.UNIT)
        registry.d("legacy_append", Drawable::class.java, Drawable::class.java, UnitDecoder(1))
        // Transcoders
        registry.k(
            Bitmap::class.java, BitmapDrawable::class.java,
            ResourceLoaderFactory(
                resources,
                4
            )
        )
        // Bitmap results convert to BitmapDrawable through ResourceLoaderFactory(resources, 4),
        // passed as a transcoder, and to bytes through bitmapBytesTranscoder. Drawable to bytes
        // uses a MultiHelper that combines the bitmap pool with both byte transcoders.
        registry.k(Bitmap::class.java, ByteArray::class.java, bitmapBytesTranscoder)
        registry.k(
            Drawable::class.java,
            ByteArray::class.java,
            MultiHelper(bitmapPool, bitmapBytesTranscoder, gifBytesTranscoder, 7)
        )
        registry.k(GifDrawable::class.java, ByteArray::class.java, gifBytesTranscoder)
        // A ByteBuffer video decoder built with g_2(18) is passed last in the "legacy_append"
        // bucket, for both Bitmap and BitmapDrawable results.
        val byteBufferVideoDecoder =
            VideoDecoder(
                bitmapPool,
                g_2(18)
            )
        registry.d(
            "legacy_append",
            ByteBuffer::class.java,
            Bitmap::class.java,
            byteBufferVideoDecoder
        )
        registry.d(
            "legacy_append", ByteBuffer::class.java, BitmapDrawable::class.java,
            WrappingDecoder(resources, byteBufferVideoDecoder)
        )
        // Any listed manifest module fails the cast
        val iterator = manifestModules.iterator()
        if (iterator.hasNext()) {
            iterator.next()!!.javaClass
            throw ClassCastException()
        }

        // A null module leaves the registry exactly as built above.
        annotationGeneratedModule?.registerComponents(context, glide, registry)
        return registry
    }

    /**
     * Divides by the display density and adds 0.5 before truncating, which rounds non-negative
     * results to the nearest whole number. For example, 30 at density 2.0 gives 15.5 and then 15,
     * while 31 gives 16. Negative inputs truncate toward zero after the 0.5 is added.
     */
    @JvmStatic
    fun v(px: Float, context: Context): Int {
        return (px / context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Parses a Content-Type header into type, subtype and parameters. A blank string gives
     * ContentType.Any, the header must hold exactly one comma-separated value, and "*" on its own
     * also gives Any. For example, "text/html; charset=utf-8" scans to value "text/html" with one
     * parameter and returns ContentType("text", "html", params).
     */
    @JvmStatic
    fun x(value: String): ContentType {
        if (value.isBlank()) {
            return ContentType.Any
        }
        // The lists are created lazily, so a header with no values or parameters allocates nothing
        // and uses emptyList().
        val items = lazy(LazyThreadSafetyMode.NONE) { ArrayList<HeaderValue>() }
        var start = 0
        // Each outer pass scans one comma-separated value starting at start, and leaves start just
        // past its comma or at the end of the string.
        while (start <= value.lastIndex) {
            val parameters = lazy(LazyThreadSafetyMode.NONE) { ArrayList<HeaderValueParam>() }
            var valueEnd: Int? = null
            var position = start
            scan@ while (true) {
                if (position <= value.lastIndex) {
                    val current = value[position]
                    if (current != ',') {
                        // The first ';' ends the value part, and valueEnd stays fixed after that.
                        // A parameter name begins just after each ';'.
                        if (current == ';') {
                            if (valueEnd == null) {
                                valueEnd = position
                            }
                            position++
                            var nameEnd = position
                            // The name runs to '=', ';', ',' or the end of the string. Without
                            // '=', the parameter goes to e.A with an empty value, as in "a/b;
                            // flag".
                            while (true) {
                                if (nameEnd > value.lastIndex) {
                                    e.A(parameters, value, position, nameEnd, "")
                                    break
                                }
                                val nameChar = value[nameEnd]
                                if (nameChar == '=') {
                                    val valueStart = nameEnd + 1
                                    // parsed pairs the index where scanning resumes with the
                                    // parameter's value. A string that ends right after '=' gives
                                    // an empty value.
                                    val parsed: Pair<Int, String> = run parse@{
                                        if (value.length == valueStart) {
                                            return@parse valueStart to ""
                                        }
                                        // An unquoted value stops at the next ';' or ',' and
                                        // leaves that character for the scanner, so in "a/b; q=1,
                                        // c/d" the value ends at the comma.
                                        if (value[valueStart] != '"') {
                                            var valueEndIndex = valueStart
                                            while (valueEndIndex <= value.lastIndex) {
                                                val valueChar = value[valueEndIndex]
                                                if (valueChar == ';' || valueChar == ',') {
                                                    return@parse valueEndIndex to e.D(valueStart, valueEndIndex, value)
                                                }
                                                valueEndIndex++
                                            }
                                            return@parse valueEndIndex to e.D(valueStart, valueEndIndex, value)
                                        }
                                        // nameEnd + 2 is the character just after the opening
                                        // quote.
                                        var quoted = nameEnd + 2
                                        val builder = StringBuilder()
                                        while (quoted <= value.lastIndex) {
                                            val quotedChar = value[quoted]
                                            // A quote counts as closing only when what follows,
                                            // after spaces, is empty or starts with ';'. A quote
                                            // followed by anything else is copied into the value.
                                            if (quotedChar == '"') {
                                                val afterQuote = quoted + 1
                                                var next = afterQuote
                                                while (next < value.length && value[next] == ' ') {
                                                    next++
                                                }
                                                if (next == value.length || value[next] == ';') {
                                                    return@parse afterQuote to builder.toString()
                                                }
                                            }
                                            // A backslash copies the next character literally and
                                            // skips both, but only when more than two characters
                                            // follow it. Nearer the end, the backslash is kept as
                                            // an ordinary character.
                                            if (quotedChar == '\\' && quoted < value.lastIndex - 2) {
                                                builder.append(value[quoted + 1])
                                                quoted += 2
                                                continue
                                            }
                                            builder.append(quotedChar)
                                            quoted++
                                        }
                                        // No closing quote: the opening quote stays part of the value
                                        quoted to "\"" + builder.toString()
                                    }
                                    e.A(parameters, value, position, nameEnd, parsed.second)
                                    // Scanning resumes at the returned index, so the loop next
                                    // sees the following ';', ',' or the end of the string.
                                    position = parsed.first
                                    continue@scan
                                }
                                if (nameChar == ';' || nameChar == ',') {
                                    e.A(parameters, value, position, nameEnd, "")
                                    break
                                }
                                nameEnd++
                            }
                            position = nameEnd
                            continue
                        }
                        position++
                        continue
                    }
                    // A ',' closes the current value. Its text runs from start to the first ';' if
                    // one was seen, or else to the comma, and position moves past the comma.
                    items.value.add(
                        HeaderValue(
                            e.D(start, valueEnd ?: position, value),
                            if (parameters.isInitialized()) parameters.value else emptyList()
                        )
                    )
                    position++
                } else {
                    // The end of the string closes the last value the same way.
                    items.value.add(
                        HeaderValue(
                            e.D(start, valueEnd ?: position, value),
                            if (parameters.isInitialized()) parameters.value else emptyList()
                        )
                    )
                }
                start = position
                break
            }
        }
        // single() throws IllegalArgumentException when the header held more than one value, as in
        // "a/b, c/d".
        val header = (if (items.isInitialized()) items.value else emptyList()).single()
        val contentType = header.value
        val slash = contentType.indexOf('/')
        // Without a slash, only "*" (with optional surrounding spaces) is accepted and mapped to
        // Any, so "text" is rejected.
        if (slash == -1) {
            if (contentType.trim() != "*") {
                throw BadContentTypeFormatException(value)
            }
            return ContentType.Any
        }
        val type = contentType.substring(0, slash).trim()
        if (type.isEmpty()) {
            throw BadContentTypeFormatException(value)
        }
        val subtype = contentType.substring(slash + 1).trim()
        // Spaces inside the type or subtype, an empty subtype, or a second slash as in "a/b/c" are
        // rejected with BadContentTypeFormatException, which carries the full input.
        if (type.contains(' ') || subtype.contains(' ')) {
            throw BadContentTypeFormatException(value)
        }
        if (subtype.isEmpty() || subtype.contains('/')) {
            throw BadContentTypeFormatException(value)
        }
        // Parameters parsed from the value are passed unchanged into the result.
        return ContentType(type, subtype, header.params)
    }

    /**
     * Builds a PaywallConfig from a JSON string. firstProductId and secondProductId must be
     * present, because getString throws JSONException when either is missing. Enum names are
     * upper-cased with Locale.ROOT before matching, so "top_button" matches TOP_BUTTON whatever
     * the device locale.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun y(jsonConfig: String): PaywallConfig {
        val json = JSONObject(jsonConfig)
        val firstProductId = json.getString("firstProductId")
            ?: throw IllegalArgumentException("Invalid JSON - missing firstProductId: $jsonConfig")
        val secondProductId = json.getString("secondProductId")
        // Defaults: showSecondButton true, closeButtonSecondsToAppear 0, showPriceBelowCta true
        // and showCrossedOutPrice false. A key present with a value of the wrong type throws
        // JSONException.
        val showSecondButton = if (json.has("showSecondButton")) json.getBoolean("showSecondButton") else true
        val closeButtonType =
            if (json.has("closeButtonType")) {
                val name = json.getString("closeButtonType")
                // An unknown close-button name prints its exception and falls back to TOP_BUTTON,
                // the same value used when the key is absent.
                try {
                    CloseButtonType.valueOf(name!!.uppercase(Locale.ROOT))
                } catch (e: Throwable) {
                    e.printStackTrace()
                    CloseButtonType.TOP_BUTTON
                }
            } else {
                CloseButtonType.TOP_BUTTON
            }
        val closeButtonSecondsToAppear =
            if (json.has("closeButtonSecondsToAppear")) json.getInt("closeButtonSecondsToAppear") else 0
        val showPriceBelowCta = if (json.has("showPriceBelowCta")) json.getBoolean("showPriceBelowCta") else true
        val priceBreakdown: PriceBreakdown? =
            if (json.has("priceBreakdown")) {
                val name = json.getString("priceBreakdown")
                // priceBreakdown is null both when the key is absent and when its name is unknown.
                try {
                    PriceBreakdown.valueOf(name!!.uppercase(Locale.ROOT))
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
        val showCrossedOutPrice =
            if (json.has("showCrossedOutPrice")) json.getBoolean("showCrossedOutPrice") else false
        // The badge defaults to DISCOUNT_PERCENTAGE when the key is absent, but becomes null when
        // a present name is unknown, so the two cases give different results.
        val firstProductBadgeType: BadgeType? =
            if (json.has("firstProductBadgeType")) {
                val name = json.getString("firstProductBadgeType")
                try {
                    BadgeType.valueOf(name!!.uppercase(Locale.ROOT))
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
            } else {
                BadgeType.DISCOUNT_PERCENTAGE
            }
        return PaywallConfig(
            firstProductId,
            secondProductId,
            showSecondButton,
            closeButtonType,
            closeButtonSecondsToAppear,
            showPriceBelowCta,
            priceBreakdown,
            showCrossedOutPrice,
            firstProductBadgeType
        )
    }

    /**
     * Reads the stream to its end into a byte array, copying 8192 bytes at a time through s. The
     * output buffer starts at available() or 8192, whichever is larger, and grows as needed; the
     * stream is not closed.
     */
    @JvmStatic
    fun z(stream: InputStream): ByteArray {
        val output = ByteArrayOutputStream(Math.max(8192, stream.available()))
        s(stream, output, 8192)
        return output.toByteArray()
    }
}
