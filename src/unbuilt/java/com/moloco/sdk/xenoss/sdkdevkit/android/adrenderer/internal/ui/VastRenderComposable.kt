package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.runtime.Composable
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastRenderer
import state.VastState

/**
 * Renders a VAST ad from the given [renderer].
 *
 * @param renderer The VastRenderer instance
 * @param showControls Whether to show playback controls
 */
@Composable
internal fun VastRender(
    renderer: VastRenderer,
    enabled: Boolean,
    onDismiss: () -> Unit,
    onComplete: () -> Unit,
    onClick: (String) -> Unit,
    state: VastState,
    showControls: Boolean
) {
    // The renderer serves twice here: as the ad wrapper the base view reports to, and through its
    // AdWrapper member as the content drawn inside.
    AdBaseView(
        adWrapper = renderer,
        enabled = enabled,
        onDismiss = onDismiss,
        onComplete = onComplete,
        onClick = onClick,
        state = state,
        showControls = showControls,
        content = renderer::AdWrapper
    )

}
