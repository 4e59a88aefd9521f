/*
 * Animates the value to ref minus offset in a 150 ms tween; for example, ref 100 with offset 30
 * ends at 70.
 */
package app.pager

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * Animerar Animatable till ref minus offset
 */
suspend fun AnimateOffsetFromRef(animatable: Animatable<Float, AnimationVector1D>, ref: Int, offset: Int) {
    animatable.animateTo(ref.toFloat() - offset, animationSpec = tween(durationMillis = 150))
}
