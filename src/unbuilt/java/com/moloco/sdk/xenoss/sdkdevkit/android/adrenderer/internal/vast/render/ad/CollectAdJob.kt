package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import coroutines.Scope
import flows.BooleanState
import flows.collectLatest

// Coroutine body that collects the latest values of [source] and hands each one to [target].
fun collectAdJob(source: BooleanState, target: BooleanState): suspend Scope.() -> Unit = {
    source.collectLatest { target.emit(it) }
}
