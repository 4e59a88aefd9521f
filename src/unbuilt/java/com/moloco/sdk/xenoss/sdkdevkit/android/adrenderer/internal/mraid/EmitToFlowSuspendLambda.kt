package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

import kotlinx.coroutines.CoroutineScope

/**
 * Emits the given item to the data source's flow.
 */
class EmitToFlowSuspendLambda(
    private val dataSource: CategoryDataSource,
    private val item: CategoryItem,
) : suspend (CoroutineScope) -> Unit {
    /**
     * p1 is ignored. The lambda completes only after emit returns for this item.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        dataSource.collector
            .emit(item)
    }
}
