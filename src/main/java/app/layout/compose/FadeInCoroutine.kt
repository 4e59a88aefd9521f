/*
 * Animates layerAlpha to fully opaque over 500 ms with FastOutSlowIn easing, then waits another
 * 500 ms before calling onHintChange(true), so the hint appears about one second after the call
 * starts.
 */
package app.layout.compose

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.tween

import kotlinx.coroutines.delay

suspend fun fadeInCoroutine(layerAlpha: AnimationState<Float, AnimationVector1D>, onHintChange: (Boolean) -> Unit) {
    val animSpec = tween<Float>(500, easing = FastOutSlowInEasing);
    layerAlpha.animateTo(1.0f, animSpec);
    delay(500L);
    onHintChange(true);
}
