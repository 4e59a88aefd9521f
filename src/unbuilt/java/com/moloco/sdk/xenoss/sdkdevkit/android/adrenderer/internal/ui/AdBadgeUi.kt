package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.moloco.sdk.SdkDrawables
import com.moloco.sdk.internal.publisher.nativead.ui.SemanticsLabelSetter
import com.moloco.sdk.service_locator.provideAdWrapper
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.AdWrapper

/**
 * AdBadge Composable
 *
 * Displays a clickable badge for ad attribution with an info icon.
 *
 * @param modifier Modifier for positioning and styling the badge
 * @param clickUrl URL handed to [onClick] when the badge is clicked
 * @param onClick Callback invoked with [clickUrl] when the badge is clicked
 */
@Composable
fun AdBadge(
    modifier: Modifier,
    clickUrl: String,
    onClick: (String) -> Unit
) {
    // The key is a constant, so the semantics setter is created once for this call site and kept
    // across recompositions.
    val semanticsProperties = remember("Ad Badge") { SemanticsLabelSetter(1, 1) }
    val sizedModifier = modifier
        .semantics(mergeDescendants = false, properties = semanticsProperties)
        .size(12.dp)
    // Keyed on onClick and clickUrl so the click lambda is rebuilt when either changes. Without
    // these keys, a stale URL or callback would be kept.
    val onBadgeClick = remember(onClick, clickUrl) { { onClick.invoke(clickUrl) } }
    val clickableModifier = sizedModifier
        .clickable(onClick = onBadgeClick)

    // Color.Unspecified leaves the drawable's own colours as they are instead of tinting them.
    Icon(
        painter = painterResource(SdkDrawables.info_badge),
        contentDescription = "Ad Badge",
        modifier = clickableModifier,
        tint = Color.Unspecified
    )
}

/**
 * Ad badge that opens the privacy page through the ad wrapper when clicked.
 *
 * @param bxUrl URL to open when badge is clicked
 */
@Composable
fun PrivacyBadge(
    modifier: Modifier,
    bxUrl: String = "https://cdn.ads.example/privacy.html",
    adWrapper: AdWrapper = provideAdWrapper(),
    onClick: (String) -> Unit = { adWrapper.handleClickThrough(bxUrl, null) }
) {
    // The default onClick hands bxUrl to the wrapper's click-through handling.
    AdBadge(modifier, bxUrl, onClick)
}
