package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.VideoState

// Forwards taps on the linear ad to the video state and the click callback.
internal suspend fun PointerInputScope.PointerInputCoroutine(
    block: () -> Unit,
    videoState: VideoState
) = detectTapGestures(onTap = {
    block()
    videoState.onClick()
})
