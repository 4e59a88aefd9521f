/*
 * Supplies the play/pause button as a composable lambda with a BoxScope receiver, so the button
 * can align itself to the center-right of whatever box the player runs it in. Given whether
 * playback is on, it crossfades between a pause icon while playing and a play icon while stopped.
 * Both icons are white and call the same onClick, so the caller decides what a press does in each
 * state. One shared string is used as both the test tag and the content description.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.moloco.sdk.MolocoTwotoneDrawables
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.VastIconButton

/*
 *Renders vast control layer
 */
internal val PlaybackControlContent: @Composable BoxScope.(isPlaying: Boolean, onClick: () -> Unit) -> Unit =
    { isPlaying, onClick ->
        val playbackControlTag = "playback_control_button"
        Crossfade(
            isPlaying,
            Modifier
                .align(Alignment.CenterEnd)
                .padding(4.dp)
                .semantics {
                    // Test tag and content description of the playback control
                    contentDescription = playbackControlTag
                    // Because both properties use the same string, UI tests can find the button by
                    // its tag and accessibility queries can find it by its description.
                    testTag = playbackControlTag
                },
        ) { isPlaying ->
            // Play and pause icon
            VastIconButton(
                painter = painterResource(
                    if (isPlaying) MolocoTwotoneDrawables.moloco_twotone_pause_24 else MolocoTwotoneDrawables.moloco_twotone_play_arrow_24
                ),
                onClick = onClick,
                contentDescription = "play/pause",
                tint = Color.White
            )
        }
    }
