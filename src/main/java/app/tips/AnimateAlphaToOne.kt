/*
 * Fades the given alpha Animatable up to 1 over 350 ms at constant speed, suspending the caller
 * until the fade ends or is cancelled.
 */
package app.tips

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

class AnimateAlphaToOne(private val alpha: Animatable<Float, AnimationVector1D>) {
    suspend operator fun invoke() {
        alpha.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = 350, easing = LinearEasing)
        )
    }
}
