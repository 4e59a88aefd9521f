/*
 * Builds one DEC render from its config. A main-thread coroutine scope is shared by the companion
 * controller and the VastRenderer. The controller also holds a UserEventTracker fed from the
 * config's button, tracking and signal lists, and one event flow exposed under two names. destroy
 * cancels that scope, then destroys the renderer. Button clicks go to the tracker's registry, and
 * companion calls are delegated to the ToastParams instance.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import android.content.Context
import com.moloco.sdk.internal.services.events.EventTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.LayoutCompose
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.TopBarRecompose
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.AdWrapper
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.BooleanCallbackHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ButtonRegistry
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.CompanionConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionRenderHost
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import render.VastRenderer
import timer.ToastParams
import tracking.UserEventTracker

/**
 * Holds the coroutine scope, the event flow and the companion renderer of a DEC.
 */
internal class VastRenderController(
    dec: TopBarRecompose,
    companion: CompanionConfig?,
    i: Int,
    context: Context,
    customUserEventBuilderService: EventTracker,
    externalLinkHandler: AdWrapper
) : LayoutCompose, CompanionRenderHost, BooleanCallbackHolder {

    val renderConfig = dec

    val externalLinkHandler: AdWrapper = externalLinkHandler
    /**
     * CoroutineScope adds a Job when none is given, so cancel() in destroy stops everything
     * launched here by the companion controller and the renderer.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private val companionController = ToastParams(
            i,
            coroutineScope
        )
    val userEventTracker = UserEventTracker(
        customUserEventBuilderService,
        dec.buttonConfigs.toList(),
        dec.trackingEvents.toList(),
        dec.signalData.toList()
    )

    // Events emitted by this controller, see EventEmitBlock.
    val eventFlow = MutableSharedFlow<VastEventType>()

    // Same flow instance as eventFlow.
    val stateFlow = eventFlow

    val primaryUrl = renderConfig.primaryUrl
    val secondaryUrl = renderConfig.secondaryUrl
    val tertiaryUrl = renderConfig.tertiaryUrl

    /**
     * Each companion argument is null when companion is null, and the last two arguments are
     * always null here.
     */
    val renderer = VastRenderer(
        companion?.let { it.companionAd },
        companion?.let { it.width },
        companion?.let { it.height },
        companion?.let { it.url },
        coroutineScope,
        context,
        customUserEventBuilderService,
        externalLinkHandler,
        null,
        null
    )

    override fun destroy() {
        // The scope is cancelled first, so its running coroutines stop before the renderer is torn
        // down.
        coroutineScope.cancel()
        renderer.destroy()
    }

    /**
     * The cast throws ClassCastException if the tracker's registry is not a ButtonRegistry.
     */
    override fun onButtonClick(button: ButtonConfig) {
        (userEventTracker.buttonRegistry as ButtonRegistry).onButtonClick(button)
    }

    override fun getCompanionRenderer() = companionController.companionRenderer

    override fun reset() {
        companionController.reset()
    }
}
