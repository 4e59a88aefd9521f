package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdState
import kotlinx.coroutines.flow.FlowCollector

// Forwards every ad state to the activity's shared events and finishes the activity once the ad is closed or has ended.
class FinishOnCloseCollector(
    private val activity: VastActivity,
) : FlowCollector<AdState> {
    /**
     * Shared events get every state first, including Closed and Ended, so their listeners see the
     * final state before finish is called.
     */
    override suspend fun emit(value: AdState) {

        VastActivity.events.emit(value)

        // Closed matches by type, so any Closed instance finishes; Ended matches as a single
        // value.
        when (value) {
            is AdState.Closed -> {
                activity.finish()
            }
            AdState.Ended -> {
                activity.finish()
            }
            else -> Unit
        }
    }
}
