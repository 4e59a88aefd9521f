/*
 * Plays a VAST video ad inside a native ad slot by passing the given player to the shared VAST
 * composables. Along with the player it passes a white mute toggle, the play/pause control from
 * PlaybackControlContent and the overlay supplied by the caller. Every click kind goes to one
 * handler. The controls layer is rendered after the player composables.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.facebook.iiIliILiIL_2
import com.moloco.sdk.MolocoTwotoneDrawables
import com.moloco.sdk.internal.publisher.nativead.ButtonClickLambda
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastControls
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdPlayer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastAdComposables
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastInteractionHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.defaultMuteButton
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.defaultPlaybackControl

/**
 * Vast Player for native ads
 */
@Composable
internal fun VastPlayerContent(
    clickHandler: ButtonClickLambda,
    modifier: Modifier,
    vastAdPlayer: VastAdPlayer,
    adBadge: iiIliILiIL_2,
    controlsLayer: VastControls,
) {

    // Click-through, click tracking and the full-screen request all call the same handler, so the
    // native ad treats each of them the same way.
    val interactionCallbacks = VastInteractionHandler(
        onClickThrough = clickHandler,
        onClickTracking = clickHandler,
        onFullScreen = clickHandler,
    )

    // The mute and unmute states use the volume-off and volume-up twotone icons, tinted white to
    // show against the black background passed below.
    val muteButton = defaultMuteButton(
        contentDescription = null,
        tint = Color.White,
        muteImage = painterResource(MolocoTwotoneDrawables.moloco_twotone_volume_off_24),
        unmuteImage = painterResource(MolocoTwotoneDrawables.moloco_twotone_volume_up_24),
    )

    // Wraps the BoxScope lambda so the player's own box supplies the scope that aligns the button
    // to its center-right.
    val playbackControl = defaultPlaybackControl(PlaybackControlContent)

    // Black is the background colour, the null positional arguments pass nothing for those slots,
    // and the caller's adBadge goes in as the overlay.
    VastAdComposables(
        vastAdPlayer,
        modifier,
        Color.Black,
        muteButton,
        null,
        null,
        null,
        interactionCallbacks,
        null,
        playbackControl = playbackControl,
        overlayComposable = adBadge,
    )

    // The empty lambda gives the controls layer no extra content of its own to draw.
    controlsLayer.Render {}
}
