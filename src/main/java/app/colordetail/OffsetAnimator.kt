/*
 * Animates a one-dimensional animatable to the target offset's x, suspending until it ends; the
 * offset's y is ignored.
 */
package app.colordetail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset

suspend fun animateOffset(offsetAnimatable: Animatable<Float, AnimationVector1D>, targetOffset: Offset) {
    // Animate x-coordinate
    offsetAnimatable.animateTo(targetOffset.x)
}
