package app.compose.clickable

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer

/** How far a scale button shrinks while pressed. */
enum class ButtonScale(val pressedScale: Float) {
    ScaleSmall(0.9f),
    Fast(0.95f)
}

/** Click without ripple; taps within 500 ms of the last accepted one are dropped (ThrottledAction). */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    val lastClick = remember { mutableLongStateOf(0L) }
    val action = remember(onClick) { ThrottledAction(500L, onClick, lastClick) }
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = { action.invoke() }
    )
}

/** Click of a list or bar item, with the default ripple and the same 500 ms throttle. */
fun Modifier.clickableItem(onClick: () -> Unit): Modifier = composed {
    val lastClick = remember { mutableLongStateOf(0L) }
    val action = remember(onClick) { ThrottledAction(500L, onClick, lastClick) }
    clickable(onClick = { action.invoke() })
}

/** Click modifiers called in function form, ClickModifiers.x(modifier, ...). */
object ClickModifiers {
    /** Click without ripple; with no onClick the taps are only consumed. */
    fun clickable(modifier: Modifier, onClick: () -> Unit = {}): Modifier = modifier.noRippleClickable(onClick)

    fun onClick(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.noRippleClickable(onClick)

    fun onTap(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.noRippleClickable(onClick)

    /** Swallows taps so they do not reach what lies below. */
    fun consumeClicks(modifier: Modifier): Modifier = modifier.noRippleClickable {}

    /** Click without ripple that shrinks to [scale] while pressed; clicks are throttled by [animationDuration] ms. */
    fun scaleClickable(
        modifier: Modifier,
        scale: ButtonScale,
        animationDuration: Long,
        enabled: Boolean,
        onClick: () -> Unit
    ): Modifier = modifier.composed {
        val interactionSource = remember { MutableInteractionSource() }
        val pressed = interactionSource.collectIsPressedAsState()
        val animatedScale = animateFloatAsState(if (pressed.value) scale.pressedScale else 1f, tween(100), label = "press")
        val lastClick = remember { mutableLongStateOf(0L) }
        val action = remember(onClick, animationDuration) { ThrottledAction(animationDuration, onClick, lastClick) }
        graphicsLayer {
            scaleX = animatedScale.value
            scaleY = animatedScale.value
        }.clickable(interactionSource = interactionSource, indication = null, enabled = enabled, onClick = { action.invoke() })
    }

    /** Like [scaleClickable] without the press scale. */
    fun plainClickable(modifier: Modifier, animationDuration: Long, enabled: Boolean, onClick: () -> Unit): Modifier =
        modifier.composed {
            val lastClick = remember { mutableLongStateOf(0L) }
            val action = remember(onClick, animationDuration) { ThrottledAction(animationDuration, onClick, lastClick) }
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                onClick = { action.invoke() }
            )
        }
}
