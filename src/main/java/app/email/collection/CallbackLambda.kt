/*
 * Single Function1 class whose invoke branches on caseIndex and casts target to whatever that case
 * needs. The cases cover email-dialog keyboard layout, HTTP client plugin install, linking engine
 * and request jobs, wrapping timeout errors and calendar month layout. Each instance is fixed to
 * one case, so a target of the wrong type for its index fails with ClassCastException on the first
 * call. Most cases return Unit; cases 3 and 4 return a computed value.
 */
package app.email.collection

import android.view.ViewGroup
import androidx.core.view.ViewCompat
import attributes.Attributes
import calendar.MonthAdapter
import com.lansano.otpublishers.headless.UI.fragment.u_2
import email.model.DialogMode
import httpclient.AttributesFactory
import httpclient.ClientScope
import httpplugins.ClientLogging
import httpplugins.ClientPlugin
import httpplugins.PluginAttributes
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestData
import io.torverel.email.collection.ui.MM_EmailCollectionView
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import transfer.TransferTask

/**
 * Shared single-argument callback whose behaviour is selected by [caseIndex].
 */
class CallbackLambda(
    @JvmField val target: Any,
    @JvmField val caseIndex: Int,
) : Function1<Any?, Any?> {

    /**
     * Copies the month view's padding and margins from calendarView onto root. Padding uses
     * relative start and end, so it flips under right-to-left layout.
     */
    fun applyMonthLayout(root: ViewGroup) {
        ViewCompat.setPaddingRelative(
            root,
            (target as MonthAdapter).calendarView.monthPaddingStart,
            (target as MonthAdapter).calendarView.monthPaddingTop,
            (target as MonthAdapter).calendarView.monthPaddingEnd,
            (target as MonthAdapter).calendarView.monthPaddingBottom,
        )
        // -2 is WRAP_CONTENT for both width and height. These new params replace whatever root
        // had, dropping any other settings.
        val marginParams = ViewGroup.MarginLayoutParams(-2, -2)
        marginParams.bottomMargin = (target as MonthAdapter).calendarView.monthMarginBottom
        marginParams.topMargin = (target as MonthAdapter).calendarView.monthMarginTop
        marginParams.setMarginStart((target as MonthAdapter).calendarView.monthMarginStart)
        marginParams.setMarginEnd((target as MonthAdapter).calendarView.monthMarginEnd)
        root.layoutParams = marginParams
    }

    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val isKeyboardVisible = p1 as Boolean
            val emailView = target as MM_EmailCollectionView
            // Layout changes apply only while the view is attached to a window; otherwise the
            // keyboard signal is ignored.
            if (emailView.isAttachedToWindow) {
                var layoutParams: ViewGroup.LayoutParams
                // Image and spacer heights are resized in every mode except PRE_DISCOUNT and
                // IN_APP_DIALOG.
                if (DialogMode.PRE_DISCOUNT != emailView.uiType &&
                    DialogMode.IN_APP_DIALOG != emailView.uiType
                ) {
                    layoutParams = emailView.binding.mainImage.layoutParams
                        ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                    // Height is 0 only when collapsing is enabled and the keyboard is shown.
                    // Otherwise a keyboard-visible or keyboard-hidden dimension is used.
                    layoutParams.height = if (emailView.collapseImageOnKeyboard.value as Boolean &&
                        isKeyboardVisible
                    ) {
                        0
                    } else if (isKeyboardVisible) {
                        emailView.resources.getDimensionPixelSize(2131166004)
                    } else {
                        emailView.resources.getDimensionPixelSize(2131166003)
                    }
                    emailView.binding.mainImage.layoutParams = layoutParams
                    // All three spacers below get this same height.
                    val spacerHeight =
                        if (isKeyboardVisible) {
                            emailView.resources.getDimensionPixelSize(2131166008)
                        } else {
                            emailView.resources.getDimensionPixelSize(2131166007)
                        }
                    layoutParams = emailView.binding.spacerMainImageTitle.layoutParams
                        ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                    layoutParams.height = spacerHeight
                    emailView.binding.spacerMainImageTitle.layoutParams = layoutParams
                    layoutParams = emailView.binding.spacerTitleFeatures.layoutParams
                        ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                    layoutParams.height = spacerHeight
                    emailView.binding.spacerTitleFeatures.layoutParams = layoutParams
                    layoutParams = emailView.binding.spacerFeaturesEmailContainer.layoutParams
                        ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                    layoutParams.height = spacerHeight
                    emailView.binding.spacerFeaturesEmailContainer.layoutParams = layoutParams
                }
                // The hidden-on-keyboard view is toggled in every mode except ONBOARDING and
                // IN_APP_DIALOG. 8 is GONE and 0 is VISIBLE, so the view hides while the keyboard
                // is up.
                if (DialogMode.ONBOARDING != emailView.uiType &&
                    DialogMode.IN_APP_DIALOG != emailView.uiType
                ) {
                    emailView.binding.hiddenOnKeyboardView.visibility = if (isKeyboardVisible) 8 else 0
                }
            }
            Unit
        }

        1 -> {
            val scope = p1 as ClientScope
            // Reuses the scope's installed-plugins map, or creates it on the first install.
            val installedPlugins = scope.attributes.computeIfAbsent(
                PluginAttributes.installedPluginsKey,
                AttributesFactory.instance,
            ) as Attributes
            val plugin = target as ClientPlugin
            // Throws if no configuration was registered for this plugin's key.
            val configure = scope.config.pluginConfigurations[plugin.key]!!
            val pluginInstance = plugin.prepare(configure as Function1<*, *>)
            plugin.install(pluginInstance, scope)
            // The plugin is recorded only after install returns, so a failing install leaves no
            // entry.
            installedPlugins.put(plugin.key, pluginInstance)
            Unit
        }

        2 -> {
            (target as HttpClientEngine).close()
            Unit
        }

        3 -> {
            val key = p1 as String
            val value = (target as u_2).d.value as com.lansano.otpublishers.headless.UI.viewmodel.d
            // The result of this call is what invoke returns.
            value.b.J(key)
        }

        4 -> {
            val cause = p1 as Throwable?
            var rootCause: Throwable? = cause
            // Walks to the deepest cause. For example, an IOException caused by a java.net
            // SocketTimeoutException ends on the timeout.
            while (rootCause?.cause != null) {
                rootCause = rootCause.cause
            }
            if (rootCause is SocketTimeoutException) {
                // Wraps the original cause and puts the url and socket timeout in the message; the
                // timeout reads unknown when the request has no HttpTimeout capability. A null
                // cause, or one whose root is another type, is returned unchanged.
                io.ktor.client.network.sockets.SocketTimeoutException(
                    "Socket timeout has expired [url=${(target as HttpRequestData).url}" +
                        ", socket_timeout=" +
                        "${(target as HttpRequestData).getCapabilityOrNull(HttpTimeout)?.socketTimeoutMillis ?: "unknown"}] ms",
                    cause,
                )
            } else {
                cause
            }
        }

        5 -> {
            (target as com.moloco.sdk.internal.http.a_2).invoke(p1 as HttpClientConfig<*>)
            Unit
        }

        6 -> {
            // Links the request job to the engine job: an engine failure cancels it with the
            // cause, and normal completion completes it.
            val cause = p1 as Throwable?
            if (cause != null) {
                ClientLogging.logger.trace("Cancelling request because engine Job failed with error: $cause")
                (target as CompletableJob).cancel(CancellationException("Engine failed", cause))
            } else {
                ClientLogging.logger.trace("Cancelling request because engine Job completed")
                (target as CompletableJob).complete()
            }
            Unit
        }

        7 -> {
            // Mirrors the outcome onto the request's execution job: a null cause completes it, and
            // any throwable completes it exceptionally.
            val cause = p1 as Throwable?
            val job = (target as HttpRequestBuilder).executionContext as CompletableJob
            if (cause == null) {
                job.complete()
            } else {
                job.completeExceptionally(cause)
            }
            Unit
        }

        8 -> {
            (target as Job).cancel(null)
            Unit
        }

        9 -> {
            // Only a failure is forwarded; a null cause does nothing.
            val cause = p1 as Throwable?
            if (cause != null) {
                (target as io.ktor.utils.io.jvm.javaio.c_2).b.resumeWith(Result.failure(cause))
            }
            Unit
        }

        10 -> {
            applyMonthLayout(p1 as ViewGroup)
            Unit
        }

        else -> {
            (target as TransferTask).hasIoError = true
            Unit
        }
    }
}
