/*
 * Suspends while animating the given alpha animatable to 0f with its default spec.
 */
package app.colordetail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun FadeInAnimationCoroutine(
    alphaAnimation: Animatable<Float, AnimationVector1D>,
) {
    alphaAnimation.animateTo(
        targetValue = 0f,
    )
}
