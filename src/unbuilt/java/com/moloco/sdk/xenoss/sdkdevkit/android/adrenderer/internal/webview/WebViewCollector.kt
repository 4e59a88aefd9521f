package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import collectors.CategoryDataSource

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.StateValueReader

import flows.StateSink

class WebViewCollector(
    val state: MutableState<Any?>,
    val collector: StateSink
) {
    // Collects the snapshot changes of the state into a collector that feeds the sink.
    suspend fun collectState() {
        // snapshotFlow drops equal consecutive values. collect suspends until the calling
        // coroutine is cancelled.
        snapshotFlow(StateValueReader(state, 3))
            .collect(CategoryDataSource(collector, 4))
    }
}
