/*
 * Sets the animatable to 0 at once, without animation, and stops any animation in progress.
 */
package app.colordetail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun resetAlpha(alpha: Animatable<Float, AnimationVector1D>) {
    alpha.snapTo(0f)
}
