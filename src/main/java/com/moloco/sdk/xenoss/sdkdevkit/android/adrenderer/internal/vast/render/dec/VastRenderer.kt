/*
 * Builds an ad renderer from a DecRequest by creating one main-thread coroutine scope that is
 * shared by the companion renderer and the ad session. It feeds the request's impression, click
 * and close tracking URLs into an event processor, and exposes a shared flow of render events.
 * getRenderState and reset go straight to the companion renderer. destroy cancels the shared scope
 * first and then destroys the ad session.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import T4.H0_2

import android.content.Context

import com.moloco.sdk.acm.eventprocessing.ConsentConfigManager
import com.moloco.sdk.internal.services.bidtoken.DecAdSession
import com.moloco.sdk.internal.services.events.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.DecRequest
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.RenderUiHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.createVastTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.CompanionData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionDescription

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow

internal class VastRenderer(
    dec: DecRequest,
    impressionListener: CompanionData?,
    port: Int,
    context: Context,
    customUserEventBuilderService: CustomUserEventBuilderService,
    externalLinkHandler: ExternalLinkHandler,
) : AdRenderer, CompanionController {
    /**
     * Runs on the main dispatcher and is handed to both the companion renderer and the ad session,
     * so cancelling it in destroy ends any coroutine either of them starts in it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val externalLinkHandler: ExternalLinkHandler = externalLinkHandler
    private val decData: DecRequest = dec

    private val companionRenderer: CompanionDescription =
        CompanionDescription(
            port,
            scope,
        )

    /**
     * listOfNotNull turns each tracking URL into an empty list when it is null and a one-element
     * list otherwise, so a missing URL is simply skipped.
     */
    private val eventProcessor =
        ConsentConfigManager(
            customUserEventBuilderService,
            listOfNotNull(dec.impressionTrackingUrl),
            listOfNotNull(dec.clickTrackingUrl),
            listOfNotNull(dec.closeTrackingUrl),
            RenderUiHolder(),
            createVastTracker(),
        )

    /**
     * With no replay and no buffer, an event emitted while nobody collects is lost, and emit
     * suspends until every current collector has received it.
     */
    internal val renderState: MutableSharedFlow<LoadedStateObserver> = MutableSharedFlow()
    /**
     * The same flow instance under a second name, so events sent through renderState appear here.
     */
    val renderEvents: MutableSharedFlow<LoadedStateObserver> = renderState

    override fun getRenderState(): H0_2 {
        return companionRenderer.state
    }

    override fun reset() {
        companionRenderer.reset()
    }

    override fun destroy() {
        scope.cancel()
        adSession.destroy()
    }

    private val clickUrl: String? = dec.clickUrl

    private val impressionUrl: String? = dec.impressionUrl

    private val trackingUrl: String? = dec.trackingUrl

    /**
     * When impressionListener is null, its resource, width, height and url all reach the session
     * as null. This field is declared last but is still set during construction, so destroy can
     * always use it.
     */
    private val adSession: DecAdSession =
        DecAdSession(
            impressionListener?.resource,
            impressionListener?.width,
            impressionListener?.height,
            impressionListener?.url,
            scope,
            context,
            customUserEventBuilderService,
            externalLinkHandler,
            null,
            null
        )
}
