package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import kotlinx.coroutines.flow.first

/**
 * Returns only after the loader's loaded state matches the predicate, then finishes the load.
 */
internal suspend fun Ad.loadAd(timeoutMillis: Long, loadParams: ButtonClickLambda) {
    adLoader.load(
        timeoutMillis = timeoutMillis,
        loadParams = loadParams,
    )
    // Suspends until the loaded state matches the predicate.
    isLoaded.first(ScaleAnimationBase())
    // Skipped if the coroutine is cancelled while waiting above.
    finishLoad()
}
