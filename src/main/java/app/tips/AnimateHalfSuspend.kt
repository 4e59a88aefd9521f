/*
 * Suspend lambda that animates a shared Float Animatable from its current value to the halfway
 * value 0.5 over 350 ms with fast-out-slow-in easing.
 */
package app.tips

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

// 动画半程执行
class AnimateHalfSuspend(
    private val animatable: Animatable<Float, *>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // Suspends until the value reaches 0.5; starting another animateTo on the same Animatable
        // cancels this one.
        animatable.animateTo(
            targetValue = 0.5f,
            animationSpec = tween(
                durationMillis = 350,
                easing = FastOutSlowInEasing
            )
        )
    }
}
