/*
 * Emits one null value into the error collector it extends.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdError
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<AdError?>.onEnter() {
    emit(value = null)
}
