package app.loading

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.DpSize

/**
 * Three dots in a row of [size] that pulse in turn: each dot's scale runs over half of
 * animationDuration and back, and the dots start delayBetween apart (0, 160 and 320 ms by default).
 */
object PulseLoader {
    @Composable
    operator fun invoke(modifier: Modifier = Modifier, size: DpSize, color: Color) =
        renderPulse(modifier = modifier, size = size, color = color)

    @JvmStatic
    @Composable
    fun renderPulse(
        modifier: Modifier = Modifier,
        size: DpSize,
        color: Color,
        animationDuration: Int = 1400,
        delayBetween: Int = 160,
        containerShape: Shape = CircleShape
    ) {
        // Three pulses sharing one transition, staggered by the delay
        val transition = rememberInfiniteTransition(label = "")
        // With the default duration of 1400 this is 700.
        val middleIndex = animationDuration / 2
        val pulses = (0 until 3).map { index ->
            transition.animateFloat(
                initialValue = 0f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    tween(middleIndex),
                    RepeatMode.Reverse,
                    StartOffset(delayBetween * index)
                ),
                label = ""
            )
        }
        // The row is 11 parts wide: three dots of 3 parts with a 1-part spacer between them.
        val dot = size.width * 3 / 11
        Row(
            modifier = modifier.size(size),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            pulses.forEachIndexed { index, pulse ->
                if (index > 0) {
                    Spacer(Modifier.width(size.width / 11))
                }
                Box(Modifier.size(dot), contentAlignment = Alignment.Center) {
                    Surface(
                        modifier = Modifier.size(dot * pulse.value),
                        shape = containerShape,
                        color = color
                    ) {}
                }
            }
        }
    }
}
