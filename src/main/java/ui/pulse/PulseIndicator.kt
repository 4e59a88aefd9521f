/*
 * Wraps content in a pulse effect whose progress comes from an Animatable or from
 * progressOverride. The progress is scaled to a value that is compared with spec.baseValue: below
 * it the content jitters, above it a ripple background is drawn and the content shrinks and fades.
 * The inner box records its size and inflated bounds in two remembered states, and the ripple
 * reads them on the next recomposition. A LaunchedEffect passes each event from state.events to a
 * PulseAnimation.
 */
package ui.pulse

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import java.util.Random

@Composable
fun PulseIndicator(
    modifier: Modifier,
    pulseColor: Color,
    state: PulseTracker,
    spec: PulseSpec,
    progressOverride: Float? = null,
    onPulseFinish: () -> Unit,
    content: @Composable () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val boundsState = remember { mutableStateOf(Rect.Zero) }
    val animatable = remember { Animatable(0.0f) }
    // A non-null progressOverride takes precedence, so the animatable's value is then not used for
    // drawing.
    val progress = progressOverride ?: animatable.value
    val baseValue = spec.baseValue
    val spread = spec.spread
    val maxValue = spread + baseValue
    // For example, baseValue 100 and spread 50 give maxValue 150, and progress 0.8 gives 120,
    // which is above the base, so the ripple is drawn.
    val scaledValue = maxValue * progress
    val sizeState = remember { mutableStateOf(IntSize(0, 0)) }
    Box(modifier = modifier, contentAlignment = Alignment.Center, content = {
        if (scaledValue > baseValue) {
            val normalizedProgress =
                remap(scaledValue, baseValue, maxValue, 0.0f, 1.0f)
            RippleEffect.drawRippleBackground(
                normalizedProgress,
                pulseColor.value,
                sizeState.value,
                boundsState.value,
                Modifier.matchParentSize()
            )
        }
        val alphaValue = when {
            scaledValue < baseValue -> 1.0f
            // A value exactly equal to baseValue goes to the else branch with input 0, the start
            // of the 0 to 75 range.
            scaledValue > baseValue + 75 -> 0.0f
            else -> remap(
                scaledValue - baseValue,
                0.0f,
                75.0f,
                1.0f,
                0.0f
            )
        }
        val boundsInflation = 2.0f
        var modifierExtended = Modifier
            .wrapContentSize()
            .onGloballyPositioned { layoutCoordinates ->
                sizeState.value = layoutCoordinates.size
                // inflate adds 2 px to every side of the parent-relative bounds.
                boundsState.value = layoutCoordinates.boundsInParent().inflate(boundsInflation)
            }
            .scale(alphaValue)
            .alpha(alphaValue)
        // Jitters the content by up to 5% of its size while the value is below the base.
        if (scaledValue > 0.0f && scaledValue < baseValue) {
            val random = remember { Random() }
            // nextFloat() - 0.5 lies in [-0.5, 0.5), so a width of 200 gives an offset in [-5, 5)
            // dp, redrawn on each recomposition.
            val offsetX = ((random.nextFloat() - 0.5f) * sizeState.value.width * 0.05f).dp
            val offsetY = ((random.nextFloat() - 0.5f) * sizeState.value.height * 0.05f).dp
            modifierExtended = modifierExtended.offset(x = offsetX, y = offsetY)
        }
        Box(modifier = modifierExtended, contentAlignment = Alignment.Center, content = {
            content()
        })
    })
    // Restarts whenever the config changes.
    LaunchedEffect(spec) {
        val animation = PulseAnimation(coroutineScope, animatable, maxValue, baseValue, onPulseFinish)
        // collect suspends for as long as the effect runs, passing events to play one at a time.
        state.events.collect { animation.play(it) }
    }
}
