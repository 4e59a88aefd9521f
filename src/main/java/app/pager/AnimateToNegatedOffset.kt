package app.pager

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * Animate to negated offset using a tween animation.
 */
suspend fun AnimateToNegatedOffset(animatable: Animatable<Float, AnimationVector1D>, offset: Int) {
    // The minus applies after toFloat, so offset 16 targets -16f over 150 ms.
    animatable.animateTo(-offset.toFloat(), animationSpec = tween(durationMillis = 150))
}
