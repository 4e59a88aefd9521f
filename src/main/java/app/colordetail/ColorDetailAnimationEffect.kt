/*
 * Chooses one of three animation sets from the hadWaterMark and totalTime states and starts each
 * animation in its own coroutine in the caller's scope, so they run at the same time. The first
 * two sets share a distance built from dominantColor and a second Offset state. The third set runs
 * the remaining Animatables with no distance. Where two launches drive the same Animatable, the
 * calls on that Animatable cancel one another, so each branch gives each Animatable to one launch
 * only.
 */
package app.colordetail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import app.sharing.DetailStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ColorDetailAnimationEffect(
    private val hadWaterMark: State<*>, private val totalTime: State<*>, private val dominantColor: MutableState<Offset>, private val titleColor: MutableState<Offset>, private val alphaAnim: Animatable<Float, AnimationVector1D>, private val offsetAnim: Animatable<Float, AnimationVector1D>, private val scaleAnim: Animatable<Float, AnimationVector1D>, private val rotationAnim: Animatable<Float, AnimationVector1D>, private val fadeAnim: Animatable<Float, AnimationVector1D>, private val removeWatermarkState: MutableState<Offset>, private val panelAnim: Animatable<Float, AnimationVector1D>
) {
    /**
     * Returns as soon as the coroutines are launched, without waiting for any animation to finish,
     * because launch does not suspend.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Branches are checked in order and only the first match runs; hadWaterMark wins when both
        // states equal DetailStatus.Saving.
        when {
            hadWaterMark.value == DetailStatus.Saving -> {
                // Offset subtraction works per component: with dominantColor (100, 50) and
                // titleColor (40, 20), distance is (60, 30).
                val distance = dominantColor.value - titleColor.value
                coroutineScope.launch { offsetAnimation2(alphaAnim, distance) }
                coroutineScope.launch { animatableOffsetLambda(offsetAnim, distance)(this) }
                coroutineScope.launch { LoadingProgressCoroutine(scaleAnim) }
                coroutineScope.launch { animatableSnapLambda(rotationAnim)(this) }
                coroutineScope.launch { scaleUpAnimation(fadeAnim) }
            }

            totalTime.value == DetailStatus.Saving -> {
                // Here removeWatermarkState, not titleColor, is subtracted from dominantColor.
                val distance = dominantColor.value - removeWatermarkState.value
                coroutineScope.launch { animateOffset(alphaAnim, distance) }
                coroutineScope.launch { offsetAnimation(offsetAnim, distance) }
                coroutineScope.launch { progressAnimation(panelAnim) }
                coroutineScope.launch { fadeOutAnimation(rotationAnim) }
                // ZoomPulseEffect takes fadeAnim toward a scale of 1.25.
                coroutineScope.launch { ZoomPulseEffect(fadeAnim)() }
            }

            // This branch runs only when neither state is Saving and both are non-Idle. If either
            // state is Idle, nothing is launched.
            hadWaterMark.value != DetailStatus.Idle && totalTime.value != DetailStatus.Idle -> {
                coroutineScope.launch { ResetAlphaCoroutine(alphaAnim) }
                coroutineScope.launch { FadeInAnimationCoroutine(offsetAnim) }
                coroutineScope.launch { FadeOutCoroutine(scaleAnim) }
                coroutineScope.launch { resetAlpha(panelAnim) }
                coroutineScope.launch { fadeInAnimation(rotationAnim) }
                coroutineScope.launch { FadeInCoroutine(fadeAnim) }
            }
        }
    }
}
