package app.tips

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * Zoom-out trigger of the colouring page loading box: while first is true the box grows over the
 * screen and fades; resetTrigger clears it once the fade has finished.
 */
class LoadingTrigger {
    /** The trigger as a state, as the loading page's content (ImageComposables) reads it. */
    val visibleState = mutableStateOf(false)
    var first by visibleState

    fun resetTrigger() {
        first = false
    }
}

@Composable
fun rememberTimedAction(): LoadingTrigger = remember { LoadingTrigger() }
