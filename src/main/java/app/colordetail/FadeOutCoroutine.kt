package app.colordetail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * Sets content alpha to invisible (0.0).
 * Uses snapTo for immediate invisibility (no animation delay).
 */
suspend fun FadeOutCoroutine(alphaAnimatable: Animatable<Float, AnimationVector1D>) {
    // snapTo cancels any running animation on this Animatable, then sets 0.
    alphaAnimatable.snapTo(0f)
}
