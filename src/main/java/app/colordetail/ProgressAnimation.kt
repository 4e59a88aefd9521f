/*
 * Moves the float animatable from its current value toward 99 at constant speed over 12.5 seconds,
 * suspending until it finishes or is cancelled.
 */
package app.colordetail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

suspend fun progressAnimation(
    animatable: Animatable<Float, AnimationVector1D>
) {
    animatable.animateTo(
        targetValue = 99f,
        animationSpec = tween(durationMillis = 12500, easing = LinearEasing)
    )
}
