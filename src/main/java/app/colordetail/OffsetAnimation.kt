package app.colordetail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset

suspend fun offsetAnimation(
    animatable: Animatable<Float, AnimationVector1D>,
    startOffset: Offset
) {
    // Suspends until the value matches startOffset's y component, using the default
    // spring spec.
    animatable.animateTo(targetValue = startOffset.y)
}
