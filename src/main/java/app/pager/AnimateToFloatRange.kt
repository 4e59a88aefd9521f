/*
 * Animates the value to first plus second in a 150 ms tween; for example, first 0.5 and second 2
 * end at 2.5.
 */
package app.pager

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun AnimateToFloatRange(animatable: Animatable<Float, AnimationVector1D>, first: Float, second: Float) {
    animatable.animateTo(first + second, animationSpec = tween(durationMillis = 150))
}
