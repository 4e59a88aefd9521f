package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.BidRequestLambda
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

// Combines the loaded state with the ad's second flow into a state that starts as false.
internal fun Ad.combinedLoadedState(): StateFlow<Boolean> {
    // Collection starts at once in the given scope. The value stays false until every combined
    // flow has emitted.
    return combine(isLoaded, timeout, BidRequestLambda())
        .stateIn(id, SharingStarted.Eagerly, false)
}

internal fun Ad.loaderLoadedState() = adLoader.isLoaded
