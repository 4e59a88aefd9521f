package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionAdRenderer

// Forwards taps on the companion ad to the renderer and the click callback.
internal suspend fun PointerInputScope.PointerInputGestureCoroutine(
    companion: CompanionAdRenderer,
    block: () -> Unit
) = detectTapGestures(onTap = {
    companion.onClick()
    block()
})
