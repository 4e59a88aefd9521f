/*
 * Starts or resets a pulse on a shared Animatable. The resumed phase launches a
 * PulseAlphaAnimation in the given scope without waiting for it, while the paused phase snaps the
 * value to zero.
 */
package ui.pulse

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PulseAnimation(
    private val scope: CoroutineScope,

    private val animatable: Animatable<Float, AnimationVector1D>,

    private val amplitude: Float,

    private val alpha: Float,
    private val onComplete: () -> Unit
) {

    suspend fun play(phase: PulsePhase) {
        when (phase) {
            PulsePhase.RESUMED ->
                scope.launch {
                    PulseAlphaAnimation(animatable, amplitude, alpha, onComplete)()
                }
            PulsePhase.PAUSED ->
                animatable.snapTo(0f)
        }
    }
}
