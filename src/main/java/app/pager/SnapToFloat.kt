/*
 * Sets the animatable to value at once, stopping any animation running on it.
 */
package app.pager

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * Snäpper Animatable till givet värde
 */
suspend fun SnapToFloat(animatable: Animatable<Float, AnimationVector1D>, value: Float) {
    animatable.snapTo(value)
}
