/*
 * Fades the given alpha Animatable down to 0 over 550 ms with linear easing, suspending until
 * done; it runs slower than the 350 ms fade-in.
 */
package app.tips

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

class AnimateAlphaToZero(private val alpha: Animatable<Float, AnimationVector1D>) {
    suspend operator fun invoke() {
        alpha.animateTo(
            targetValue = 0f,
            animationSpec = tween(durationMillis = 550, easing = LinearEasing)
        )
    }
}
