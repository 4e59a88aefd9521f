/*
 * Runs a CategoryFlowCollector built from the given LinearRenderer as the block of withContext on
 * the main dispatcher, so invoking this suspends until the collector finishes.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LinearRenderLaunchBlock(
    private val linearRenderer: LinearRenderer
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main, CategoryFlowCollector(linearRenderer))
    }
}
