/*
 * Animates the given value toward only the y component of the offset, ignoring x, and suspends
 * until the animation ends.
 */
package app.colordetail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset

suspend fun offsetAnimation2(offsetAnimatable: Animatable<Float, AnimationVector1D>, offset: Offset) {
    offsetAnimatable.animateTo(offset.y)
}
