/*
 * Animates the Animatable over 150 ms to a target fixed at construction, not taken from its
 * current value; for example, start 40 and delta -15 end at 25.
 */
package app.pager

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal class AnimateOffsetBy(private val offsetAnimatable: Animatable<Float, AnimationVector1D>, private val startOffset: Float, private val offsetDelta: Float) {
    suspend operator fun invoke() {
        offsetAnimatable.animateTo(
            targetValue = startOffset + offsetDelta,
            animationSpec = tween(durationMillis = 150)
        )
    }
}
