package app.colordetail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

/**
 * Loading progress animation.
 */
suspend fun LoadingProgressCoroutine(
    progressAnimatable: Animatable<Float, AnimationVector1D>
) {
    // Animate progress to 99% over 800ms
    progressAnimatable.animateTo(
        targetValue = 99f,
        animationSpec = tween(durationMillis = 800, easing = LinearEasing)
    )
}
