package app.colordetail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * Animates content alpha to visible (1.0) with the default animation spec.
 */
suspend fun FadeInCoroutine(alphaAnimatable: Animatable<Float, AnimationVector1D>) {
    // Suspends until alpha reaches 1, using animateTo's default spring spec.
    alphaAnimatable.animateTo(
        targetValue = 1f
    )
}
