package app.colordetail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import app.sharing.DetailStatus
import app.sharing.WatermarkMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ColorDetailAnimationEffect(
    private val hadWaterMark: State<*>, private val totalTime: State<*>, private val dominantColor: MutableState<Offset?>, private val titleColor: MutableState<Offset?>, private val alphaAnim: Animatable<Float, AnimationVector1D>, private val offsetAnim: Animatable<androidx.compose.ui.geometry.Offset, AnimationVector2D>, private val scaleAnim: Animatable<Float, AnimationVector1D>, private val rotationAnim: Animatable<Float, AnimationVector1D>, private val fadeAnim: Animatable<Float, AnimationVector1D>, private val removeWatermarkState: MutableState<Offset?>, private val panelAnim: Animatable<Float, AnimationVector1D>
) {
    /**
     * Launches are not joined, so this returns right away while the animations run concurrently in
     * coroutineScope.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Branches are checked in order and only the first match runs; hadWaterMark wins when both
        // states equal WatermarkMode.Share.
        when {
            hadWaterMark.value == WatermarkMode.Share -> {
                // Both offsets must be non-null here or !! throws. Example: (300, 500) - (100,
                // 200) = (200, 300).
                val distance = dominantColor.value!! - titleColor.value!!
                coroutineScope.launch { OffsetAnimation2(alphaAnim, distance)() }
                coroutineScope.launch { AnimatableOffsetLambda(offsetAnim, distance)() }
                coroutineScope.launch { LoadingProgressCoroutine(scaleAnim)() }
                coroutineScope.launch { AnimatableSnapLambda(rotationAnim)() }
                coroutineScope.launch { ScaleUpAnimation(fadeAnim)() }
            }

            totalTime.value == WatermarkMode.Share -> {
                // Same subtraction as above, but against removeWatermarkState, which must also be
                // non-null.
                val distance = dominantColor.value!! - removeWatermarkState.value!!
                coroutineScope.launch { OffsetAnimator(alphaAnim, distance)() }
                coroutineScope.launch { OffsetAnimation(offsetAnim, distance)() }
                coroutineScope.launch { ProgressAnimation(panelAnim)() }
                coroutineScope.launch { FadeOutAnimation(rotationAnim)() }
                coroutineScope.launch { ZoomPulseEffect(fadeAnim)() }
            }

            // Reached only when neither state is Share; if either is Idle, nothing is launched.
            hadWaterMark.value != DetailStatus.Idle && totalTime.value != DetailStatus.Idle -> {
                coroutineScope.launch { ResetAlphaCoroutine(alphaAnim)() }
                coroutineScope.launch { FadeInAnimationCoroutine(offsetAnim)() }
                coroutineScope.launch { FadeOutCoroutine(scaleAnim)() }
                coroutineScope.launch { ResetAlphaAnimation(panelAnim)() }
                coroutineScope.launch { FadeInAnimation(rotationAnim)() }
                coroutineScope.launch { FadeInCoroutine(fadeAnim)() }
            }
        }
    }
}
