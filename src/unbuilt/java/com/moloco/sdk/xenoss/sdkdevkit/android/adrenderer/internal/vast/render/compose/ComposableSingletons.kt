/*
 * Holds ready-made composable lambdas for the VAST player's overlay controls, kept in one object
 * so every caller shares the same instances. Most of them call a default control builder. The
 * call-to-action entry instead produces a button lambda. The caller must invoke that lambda inside
 * a Box and pass it the click handler.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.moloco.sdk.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.defaultMuteButton
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.ButtonPadding

internal object ComposableSingletons {
    val countdownButton = @Composable { defaultCountdownButton() }

    val muteButton = @Composable { defaultMuteButton() }

    val replayButton = @Composable { defaultReplayButton() }

    // "Learn more" button built from the default alignment, padding, color and text.
    val ctaButton = @Composable {
        val alignment = Alignment.iLIIIIilI1ilI
        val padding = PaddingValues(ButtonPadding)
        val color = MaterialTheme.colors.IlLL11iiiIlLL()
        val text = stringResource(R.string.com_moloco_sdk_xenoss_player_learn_more)
        // Color, text and padding are resolved once in the outer composable, so the returned
        // lambda only lays out the Text. Because align(alignment) needs the BoxScope receiver, the
        // button can only be invoked inside a Box.
        val button: @Composable BoxScope.(onClick: () -> Unit) -> Unit = { onClick ->
            Text(
                text = text,
                color = color,
                modifier = Modifier
                    .align(alignment)
                    .padding(padding)
                    .clickable(onClick = onClick),
            )
        }
        button
    }

    val closeButton = @Composable { defaultCloseButton() }

    val progressBar = @Composable { defaultProgressBar() }

    val emptySlot = @Composable { null }
}
