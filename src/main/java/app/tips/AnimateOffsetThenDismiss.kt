/*
 * Slides a tip sideways onto a target x, then dismisses it through the shared TimedAction holder;
 * the teardown steps run only if the slide finishes without being cancelled.
 */
package app.tips

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.dispatch2.ThreadDispatcher
import app.paint.ui.TimedAction

class AnimateOffsetThenDismiss(private val offset: Animatable<Float, AnimationVector1D>, private val getTargetX: () -> Offset, private val tipViewPos: MutableState<Offset>, private val holder: TimedAction) {
    suspend fun invoke() {
        // The offset is relative to the tip itself: a target x of 400 with the tip at x 100 gives
        // 300.
        offset.animateTo(
            targetValue = getTargetX().x - tipViewPos.value.x,
            animationSpec = tween(durationMillis = 550, easing = FastOutSlowInEasing)
        )
        ThreadDispatcher.removeFromUi(holder.pendingTask)
        holder.cancelled = true
        holder.visibleState.value = false
        holder.callback?.invoke()
    }
}
