/*
 * Waits 5 seconds, fades alpha to 0 over 500 ms, then calls onFinished.
 */
package app.tips

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

suspend fun fadeOutThenCallback(
    alpha: Animatable<Float, AnimationVector1D>,
    onFinished: () -> Unit
) {
    delay(5000)
    alpha.animateTo(
        targetValue = 0f,
        animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing)
    )
    // Skipped if the coroutine is cancelled during the wait or the fade.
    onFinished()
}
