package ui.pulse

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.keyframes

/** Resets the value to 0, then animates it to 1 over keyframes built from [fromValue] and [toValue]. */
class PulseAlphaAnimation(
    val animatable: Animatable<Float, AnimationVector1D>,
    val fromValue: Float,
    val toValue: Float,
    val onComplete: () -> Unit
) {
    suspend operator fun invoke() {
        // Snapping to 0 first makes every run start from the beginning, even if an earlier run
        // stopped partway.
        animatable.snapTo(0.0f)
        // fromValue is the whole length in ms and toValue the shake part, which runs linearly.
        val spec = keyframes<Float> {
            durationMillis = fromValue.toInt()
            (toValue / fromValue) at toValue.toInt() using LinearEasing
        }
        // onComplete runs once, on the frame that reaches the end.
        val onFrame: Animatable<Float, AnimationVector1D>.() -> Unit = { if (value >= 1.0f) onComplete() }
        animatable.animateTo(1.0f, spec, block = onFrame)
    }
}
