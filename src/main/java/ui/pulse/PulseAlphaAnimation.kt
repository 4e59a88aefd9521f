package ui.pulse

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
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
        val spec = keyframes(ImageBoxLambda(fromValue, toValue))
        val onFrame: Animatable<Float, AnimationVector1D>.() -> Unit = BottomButtonLambda(0, onComplete)
        animatable.animateTo(1.0f, spec, block = onFrame)
    }
}
