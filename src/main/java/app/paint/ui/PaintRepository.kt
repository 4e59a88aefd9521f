package app.paint.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Shows [content] in a box that handles pointer input on [modifier].
 *
 * @param modifier The modifier of the box.
 * @param content The content to be displayed inside the box.
 */
@Composable
internal fun AnimatedVisibilityScope.PaintRepository(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // An empty tap handler still claims taps on the box. Keyed on Unit, the detector never
    // restarts on recomposition.
    Box(
        modifier = modifier.pointerInput(Unit) { detectTapGestures { } },
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}
