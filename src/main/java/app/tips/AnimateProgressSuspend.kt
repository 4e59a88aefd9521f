/*
 * Suspend lambda that animates a shared Float Animatable to the ratio total / duration over 500 ms
 * with fast-out-slow-in easing.
 */
package app.tips

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

// 动画执行
class AnimateProgressSuspend(
    private val animatable: Animatable<Float, *>,
    private val total: Float,
    private val duration: Float
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // The target is not clamped: total 30 with duration 60 gives 0.5, and total 90 with
        // duration 60 gives 1.5.
        animatable.animateTo(
            targetValue = total / duration,
            animationSpec = tween(
                durationMillis = 500,
                easing = FastOutSlowInEasing
            )
        )
    }
}
