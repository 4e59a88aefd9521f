package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [AdListener2] for the given ad on the main dispatcher and returns its result.
 */
class ShowAdSuspendLambda(
    private val adRenderer: AdRenderer,
    private val adId: String,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(p1: CoroutineScope): Any? {
        // p1 is ignored. The block runs on the main dispatcher, and the caller stays suspended
        // until AdListener2 finishes and its result is returned.
        return withContext(
            Dispatchers.Main,
            AdListener2(
                adRenderer,
                adId,
                null
            )
        )
    }
}
