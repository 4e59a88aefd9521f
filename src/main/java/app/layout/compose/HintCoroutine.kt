/*
 * Runs one step of the splash hint: it does nothing when inactive, shows the hint after a delay
 * while not ready, and once ready hides the hint, fades and shrinks the layer, then tells the view
 * model the splash is finished.
 */
package app.layout.compose

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.tween

import app.lifecycle.AppConfig
import app.splash.state.SplashFinishedState
import kotlinx.coroutines.delay
import pelnoRia.SplashViewModel

suspend fun hintCoroutine(
    fadeAnim: AnimationState<Float, AnimationVector1D>,
    scaleAnim: AnimationState<Float, AnimationVector1D>,
    viewModel: SplashViewModel,
    ready: Boolean,
    onReadyChange: (Boolean) -> Unit,
    active: Boolean,
    onHintChange: (Boolean) -> Unit
) {
    if (!active) {
        return
    }
    if (!ready) {
        // Cold starts wait longer before the hint is shown
        val delayTime = if (AppConfig.sessionState.coldStart) 4000L else 1500L
        delay(delayTime)
        onHintChange(true)
        return
    }
    onHintChange(false)
    val animSpec = tween<Float>(500, easing = FastOutSlowInEasing)
    // The fade and the scale run one after the other, 500 ms each, because animateTo suspends
    // until it ends; the finished intent is sent only after both complete.
    fadeAnim.animateTo(0.0f, animSpec)
    scaleAnim.animateTo(0.0f, animSpec)
    viewModel.handleIntent(SplashFinishedState.INSTANCE)
    onReadyChange(false)
}
