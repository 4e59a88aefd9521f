package app.colordetail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * Resets content alpha to 0.
 * Used for immediate state changes without animation.
 */
suspend fun ResetAlphaCoroutine(alphaAnimatable: Animatable<Float, AnimationVector1D>) {
    // Cancels any animation in progress and jumps to 0 without interpolation.
    alphaAnimatable.snapTo(0f)
}
