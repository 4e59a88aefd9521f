/*
 * Wraps one VAST companion for rendering, with a coroutine scope on the main dispatcher, a player
 * controller and trackers built from the companion's click and creative-view URLs. Callers push
 * CompanionEvent values through startRendering and collect them from offsetState. Button and
 * tracker calls are forwarded to the trackers and the controller. destroy cancels the shared
 * scope, so after it startRendering returns a cancelled job and emits nothing.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

import android.content.Context
import android.content.res.Resources
import androidx.compose.ui.geometry.Offset
import com.moloco.sdk.internal.services.events.EventTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.LayoutCompose
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.AdWrapper
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.BooleanCallbackHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ButtonRegistry
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.createVastTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.RenderHandle
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ScreenId
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.PositionDp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import timer.ToastParams
import tracking.CompanionEventTracker

/**
 * Renderer for VAST Companion Ads.
 *
 * @param companion The data model containing the companion ad content.
 * @param context The Android context.
 * @param customUserEventBuilderService The event builder service.
 * @param externalLinkHandler The external link handler.
 */
class CompanionAdRenderer(
    val companion: ScreenId,
    adIndex: Int,
    val context: Context,
    val customUserEventBuilderService: EventTracker,
    val externalLinkHandler: AdWrapper,
) : LayoutCompose,
    ContentLambda,
    BooleanCallbackHolder {
    private var currentRenderer: RenderHandle<*>? = null
    /**
     * Shared with playerController, so cancelling it in destroy also stops startRendering jobs and
     * anything the controller launched in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val playerController = ToastParams(
        adIndex,
        scope,
    )

    // Offset.Zero converted from px to dp.
    var screenSize: PositionDp = PositionDp(
        Offset.Zero.x.toInt() / Resources.getSystem().displayMetrics.density,
        Offset.Zero.y.toInt() / Resources.getSystem().displayMetrics.density,
    )
    /**
     * Built once at construction from the companion's URL lists; onButtonRendered uses only its
     * buttonTracker.
     */
    private val trackers = CompanionEventTracker(
        customUserEventBuilderService,
        companion.clickTrackingUrls,
        companion.creativeViewTrackingUrls,
        ButtonRegistry(),
        createVastTracker(),
    )
    /**
     * No replay and no buffer, so emit waits for every current collector, and an event sent while
     * nobody collects is dropped.
     */
    private val _offsetState = MutableSharedFlow<CompanionEvent>()
    val offsetState: SharedFlow<CompanionEvent> = _offsetState

    /**
     * True if the companion carries content.
     */
    val hasCompanion = companion.companionContent != null
    /**
     * Starts as null, because currentRenderer is declared above and still holds null at this
     * point.
     */
    private val rendererState = MutableStateFlow(currentRenderer?.resource)
    /**
     * This is the same MutableStateFlow instance, so anyone holding this reference can also set
     * its value.
     */
    val rendererStateSnapshot = rendererState

    init {
        // Runs on the main dispatcher after construction and writes the resource again, so
        // observers see what currentRenderer holds at that moment.
        scope.launch {
            rendererState.value = currentRenderer?.resource
        }
    }

    override fun destroy() {
        // Cancel first so that pending emits from startRendering stop before the renderer is torn
        // down.
        scope.cancel()
        currentRenderer?.destroy()
        currentRenderer = null
        // Publish null so that observers of rendererState see no renderer remains.
        rendererState.value = null
    }

    /**
     * Callers can join the returned job to wait until every offsetState collector has the event,
     * or cancel it to drop a pending delivery.
     */
    fun startRendering(event: CompanionEvent): Job = scope.launch {
        _offsetState.emit(event)
    }

    override fun onButtonRendered(button: ButtonConfig) {
        trackers.buttonTracker.onButtonRendered(button)
    }

    override fun getTracker() = playerController.state

    override fun reset() {
        playerController.reset()
    }
}
