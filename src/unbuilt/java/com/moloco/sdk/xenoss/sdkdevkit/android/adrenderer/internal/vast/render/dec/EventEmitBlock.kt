/*
 * Emits the fixed event into the controller's eventFlow. That flow has no buffer, so emit waits
 * for current collectors, or returns at once when there are none.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import kotlinx.coroutines.CoroutineScope

internal class EventEmitBlock(
    private val controller: VastRenderController,
    private val flow: VastEventType
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.eventFlow.emit(flow)
    }
}
