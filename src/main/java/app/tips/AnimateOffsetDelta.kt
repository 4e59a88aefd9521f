/*
 * Animates progress toward how far an offset has moved vertically from a stored start, over 550
 * ms.
 */
package app.tips

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

suspend fun animateOffsetDelta(
    progress: Animatable<Float, AnimationVector1D>,
    offsetProvider: () -> Offset,
    startOffsetState: MutableState<Offset>
) {
    // The offset is sampled once, so later moves are not followed; for example, provider y 300 and
    // start y 120 give a target of 180.
    val offsetDelta = offsetProvider().y - startOffsetState.value.y
    progress.animateTo(
        targetValue = offsetDelta,
        animationSpec = tween(
            durationMillis = 550,
            easing = FastOutSlowInEasing
        )
    )
}
