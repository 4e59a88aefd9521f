package app.pager

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * Animate to ref minus offset using a tween animation.
 */
suspend fun AnimateOffsetFromRefAlt(animatable: Animatable<Float, AnimationVector1D>, ref: Int, offset: Int) {
    // Same target as AnimateOffsetFromRef: ref minus offset in Float, over 150 ms.
    animatable.animateTo(ref.toFloat() - offset, animationSpec = tween(durationMillis = 150))
}
