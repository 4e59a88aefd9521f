package app.paint.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Enter/exit animation of DialogBody. The content stays composed while hidden (hosts start the
 * dialog from a LaunchedEffect inside it); it fades and scales in while [visible], and after it has
 * faded out again [onExitFinished] runs.
 */
@Composable
fun DialogAnim(
    visible: Boolean,
    onExitFinished: () -> Unit,
    content: @Composable () -> Unit
) {
    val progress = remember { Animatable(0f) }
    LaunchedEffect(visible) {
        if (visible) {
            progress.animateTo(1f, tween(300))
        } else if (progress.value > 0f) {
            progress.animateTo(0f, tween(300))
            onExitFinished()
        }
    }
    Box(
        modifier = Modifier.graphicsLayer {
            alpha = progress.value
            scaleX = 0.8f + 0.2f * progress.value
            scaleY = 0.8f + 0.2f * progress.value
        }
    ) {
        content()
    }
}
