/*
 * Tweens the animatable to first plus second over 150 ms.
 */
package app.pager

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * Animerar till summan av first och second
 */
suspend fun AnimateToFloatSum(animatable: Animatable<Float, AnimationVector1D>, first: Float, second: Float) {
    // The call suspends until the value arrives. It throws CancellationException if another
    // animation on this animatable interrupts it.
    animatable.animateTo(first + second, animationSpec = tween(durationMillis = 150))
}
