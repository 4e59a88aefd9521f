/*
 * Animates the given value to 1.25 with the default spec, and suspends until the animation ends.
 */
package app.colordetail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun scaleUpAnimation(scale: Animatable<Float, AnimationVector1D>) {
    scale.animateTo(1.25f)
}
