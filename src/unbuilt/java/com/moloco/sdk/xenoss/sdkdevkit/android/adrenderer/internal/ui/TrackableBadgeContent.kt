package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Content that draws an [AdBadge] with [modifier] combined with the tracked modifier it is given.
 */
internal fun trackableBadgeContent(
    modifier: Modifier,
    clickUrl: String,
    onClick: (String) -> Unit
): @Composable (trackableModifier: Modifier) -> Unit = { trackableModifier ->
    AdBadge(
        modifier.then(trackableModifier),
        clickUrl,
        onClick
    )
}
