/*
 * Lays out a row or column of count indicators plus one selected indicator, with measuring
 * delegated to IndicatorMeasurePolicy. Two flows are collected as lifecycle-aware states and
 * handed to the policy with a per-indicator IntArray, a pixel offset state and an Animatable. When
 * enabled, scroll gestures along the orientation update both of these, so the policy sees the same
 * accumulated drag in two forms.
 */
package app.pager

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Composable
internal fun indicatorRow(
    count: Int,
    offsetPercentWithSelectFlow: Flow<Float>,
    selectIndexFlow: Flow<Int>,
    modifier: Modifier,
    spacing: Float,
    orientation: Orientation = Orientation.Horizontal,
    enabled: Boolean = false,
) {
    val indicatorItem = indicator
    val selectIndicatorItem = selectedIndicator

    // When count is zero or negative nothing is emitted, not even the selected indicator.
    if (count < 1) {
        return
    }

    val density = LocalDensity.current
    // three slots per indicator
    val indicatorsInfo = remember(count) {
        // Keyed on count, so the buffer is rebuilt when count changes; for example, 4 indicators
        // give 12 ints.
        IndicatorsInfo(
            data = IntArray(count * 3)
        )
    }
    val data = indicatorsInfo.data
    val selectedIndicatorStatus = remember(count) {
        IndicatorState()
    }
    val coroutineScope = rememberCoroutineScope()
    val animatedOffsetAnimatable = remember { Animatable(initialValue = 0f) }
    val offsetPxFloatState = remember { mutableFloatStateOf(0f) }
    val scrollableState = remember(enabled) {
        // Returning the whole delta marks every pixel as consumed, so none reaches parent
        // scrollables. The state is rebuilt only when enabled changes, while the offset state and
        // the Animatable persist.
        ScrollableState(
            consumeScrollDelta = { delta ->
                coroutineScope.launch {
                    // Snaps without animating, so deltas of 12 and then -5 leave the value 7 px
                    // past where it started.
                    animatedOffsetAnimatable.snapTo(targetValue = animatedOffsetAnimatable.value + delta)
                }

                offsetPxFloatState.floatValue += delta

                delta
            }
        )
    }
    val offsetPercentState = offsetPercentWithSelectFlow.collectAsStateWithLifecycle(initialValue = 0f)
    val selectIndexState = selectIndexFlow.collectAsStateWithLifecycle(initialValue = 0)
    val indicatorMeasurePolicy = remember(spacing, density, orientation, data, animatedOffsetAnimatable, selectIndexState, offsetPercentState, enabled, coroutineScope) {
        // The selected-index state is passed as progressState and the offset-percent state as
        // totalState.
        IndicatorMeasurePolicy(
            density = density,
            orientation = orientation,
            spacing = spacing.dp,
            indicators = data,
            state = offsetPxFloatState,
            animatable = animatedOffsetAnimatable,
            enabled = enabled,
            scope = coroutineScope,
            progressState = selectIndexState,
            totalState = offsetPercentState,
        )

    }

    // Children are measured in content order: the selected indicator comes first at index 0, then
    // the count plain indicators.
    Layout(
        content = {
            selectIndicatorItem(selectedIndicatorStatus)

            repeat(count) {
                indicatorItem(it)
            }
        },
        modifier = modifier.scrollable(
            state = scrollableState,
            orientation = orientation,
            enabled = enabled,
        ),
        measurePolicy = indicatorMeasurePolicy,
    )
}
