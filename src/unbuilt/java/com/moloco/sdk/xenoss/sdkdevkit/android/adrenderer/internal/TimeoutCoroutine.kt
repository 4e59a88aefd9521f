/*
 * Runs the AdListener2 block under a time limit, returning null if the limit runs out first.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import kotlin.time.Duration
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun withTimeoutCoroutine(timeout: Duration, context: ColoredTextRecompose): Unit? {
    return withTimeoutOrNull(timeout, AdListener2(context))
}
