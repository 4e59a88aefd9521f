/*
 * Animates the value to startValue plus offset with a 150 ms tween, suspending the caller until
 * the animation ends or is cancelled.
 */
package app.pager

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

suspend fun animateOffset(animatable: Animatable<Float, AnimationVector1D>, startValue: Float, offset: Float) {
    animatable.animateTo(startValue + offset, TweenSpec(durationMillis = 150))
}
