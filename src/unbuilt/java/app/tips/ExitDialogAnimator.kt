/*
 * Runs the exit dialog's closing sequence: a suspending fade-in and pause, then four animation
 * jobs launched together on a scope the caller supplies. The constructor gathers the Animatables,
 * the visibility and dialog flags, the offsets, the dismiss callback and an ExitTimingHandler, so
 * that run can pass each one to the job that needs it.
 */
package app.tips

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EasingKt
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import app.paint.ui.ExitTimingHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExitDialogAnimator(
    private val fadeAnimatable: Animatable<Float, *>,
    private val visibleState: MutableState<Boolean>,
    private val startOffset: Float,
    private val targetOffset: Float,
    private val tipsAnimatable: Animatable<Float, *>,
    private val buttonAnimatable: Animatable<Float, *>,
    private val onDismiss: () -> Unit,
    private val dialogState: MutableState<Boolean>,
    private val contentAnimatable: Animatable<Float, *>,
    private val exitHandler: ExitTimingHandler
) {
    // Fades in, holds, then starts the exit animations in parallel
    suspend fun run(savedScope: CoroutineScope) {
        // run suspends here until the fade reaches 1f over 350 ms, then waits 650 ms more, so
        // visibleState is cleared about a second after run starts. If the calling coroutine is
        // cancelled in that window, none of the jobs below are launched.
        fadeAnimatable.animateTo(
            1f,
            animationSpec = tween(350, 0, EasingKt.IIILLlIi1IilI)
        )
        delay(650L)
        visibleState.value = false
        // Each launch returns at once, so run ends after starting the jobs without waiting for
        // them, and they keep running on savedScope. fadeAnimatable is reused here together with
        // startOffset and targetOffset.
        savedScope.launch(
            block = AnimateProgressSuspend(
                fadeAnimatable,
                startOffset,
                targetOffset,
                null
            )
        )
        savedScope.launch(
            block = AnimateAlphaToZero(tipsAnimatable, null)
        )
        // The button and content jobs both receive onDismiss and dialogState; only the content job
        // also receives exitHandler.
        savedScope.launch(
            block = AnimateOffsetDelta(
                buttonAnimatable,
                onDismiss,
                dialogState,
                null
            )
        )
        savedScope.launch(
            block = AnimateOffsetThenDismiss(
                contentAnimatable,
                onDismiss,
                dialogState,
                exitHandler,
                null
            )
        )
    }
}
