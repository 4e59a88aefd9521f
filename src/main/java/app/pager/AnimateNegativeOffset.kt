/*
 * Animates the shared Animatable from its current value to minus distance with a 150 ms tween,
 * suspending the caller until the animation finishes or is interrupted.
 */
package app.pager

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal class AnimateNegativeOffset(private val offsetAnimatable: Animatable<Float, AnimationVector1D>, private val distance: Int) {
    suspend operator fun invoke() {
        offsetAnimatable.animateTo(
            targetValue = -distance.toFloat(),
            animationSpec = tween(durationMillis = 150)
        )
    }
}
