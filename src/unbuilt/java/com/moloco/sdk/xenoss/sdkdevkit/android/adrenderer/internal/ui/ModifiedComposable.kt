package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ImageBoxLambda

/**
 * Lays out [body] in a full-size box and, when [onClose] is set, a close button on top of it.
 *
 * @param modifier Modifier for the composable
 */
@Composable
internal fun ModifiedLayout(
    modifier: Modifier = Modifier,
    content: ImageBoxLambda,
    onClose: ((ImageBoxLambda) -> Unit)? = null,
    body: @Composable () -> Unit
) {
    Box(modifier = modifier.fillMaxSize()) {
        // The body is drawn first, so the close button added after it in the Box sits on top of
        // it.
        body()
        // The close button only appears when onClose is set. Pressing it passes content back to
        // onClose.
        onClose?.let {
            IconButton(
                onClose = {
                    it.invoke(content)
                },
                alignment = Alignment.TopStart,
                padding = 16.dp,
                content = content
            )
        }
    }
}
