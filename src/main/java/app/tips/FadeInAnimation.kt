/*
 * Plays a 500 ms fade-in on an alpha animatable.
 */
package app.tips

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

suspend fun fadeInAnimation(
    alpha: Animatable<Float, AnimationVector1D>
) {
    // Snapping to 0 first makes every call restart from fully transparent, even in the middle of a
    // fade.
    alpha.snapTo(0f)
    alpha.animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing)
    )
}
