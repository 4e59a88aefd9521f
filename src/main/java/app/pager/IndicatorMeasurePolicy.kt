/*
 * Lays out a pager indicator. The first child is the selected mark and is measured on its own. The
 * remaining children are dots placed in one row or column, with half a spacing at each end and a
 * full spacing between dots. While measuring, the policy writes each dot's start, centre and end
 * into the shared indicators array. It also stores in state how far the content overflows the
 * maximum size, as a negative number. Placement is handed to PlacementLambda together with the
 * animatable, the coroutine scope and the progress states.
 */
package app.pager

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope as IndicatorScope
import kotlin.math.max
import kotlin.jvm.internal.Ref

/**
 * Each measure pass writes to indicators and state, so anyone sharing them reads the dot positions
 * and overflow from the latest layout.
 */
class IndicatorMeasurePolicy(
    private val density: Density,
    private val orientation: Orientation,
    private val spacing: Dp,
    private val indicators: IntArray,
    private val state: MutableFloatState,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val enabled: Boolean,
    private val scope: IndicatorScope,
    private val progressState: State<Int>,
    private val totalState: State<Float>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // With no children the layout has zero size, and neither indicators nor state is touched.
        if (measurables.isEmpty()) return layout(0, 0) {}
        val spacePx = with(density) { spacing.roundToPx() }
        val childConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        // The selected mark takes no part in the dot row; it only sets the minimum width and
        // height.
        val firstPlaceable = measurables.first().measure(childConstraints)

        var x1 = 0
        var y1 = 0
        val horizontal = orientation == Orientation.Horizontal
        val placeables = ArrayList<Placeable>(measurables.size)
        // Each indicator stores start, center and end at indices 3*k .. 3*k+2
        for (i in 1 until measurables.size) {
            val placeable2 = measurables[i].measure(childConstraints)
            if (horizontal) {
                // The first dot starts half a spacing in. With three 10 px dots and 8 px spacing,
                // the dots span 4–14, 22–32 and 40–50, with centres 9, 27 and 45.
                x1 = if (i == 1) spacePx / 2 else x1
                val x2 = x1 + placeable2.width
                if (i - 1 < indicators.size) {
                    indicators[3 * (i - 1)] = x1
                    indicators[3 * (i - 1) + 1] = (x2 + x1) / 2
                    indicators[3 * (i - 1) + 2] = x2
                }
                x1 += placeable2.width + spacePx
                // Removing half a spacing after the last dot leaves half a spacing at each end. In
                // the example the content totals 54 px.
                if (i == measurables.size - 1) x1 -= spacePx / 2
                // The cross-axis size is the tallest dot.
                y1 = maxOf(y1, placeable2.height)
            } else {
                y1 = if (i == 1) spacePx / 2 else y1
                val y2 = y1 + placeable2.height
                if (i - 1 < indicators.size) {
                    indicators[3 * (i - 1)] = y1
                    indicators[3 * (i - 1) + 1] = (y2 + y1) / 2
                    indicators[3 * (i - 1) + 2] = y2
                }
                x1 = maxOf(x1, placeable2.width)
                y1 += placeable2.height + spacePx
                if (i == measurables.size - 1) y1 -= spacePx / 2
            }
            placeables.add(placeable2)
        }

        val contentSize = if (horizontal) x1 else y1
        val maxSize = if (horizontal) constraints.maxWidth else constraints.maxHeight
        // Overflow is negative: 54 px of content in a 40 px maximum gives -14, and content that
        // fits gives 0.
        val offset = -max(contentSize - maxSize, 0).toFloat()
        state.floatValue = offset

        // The size is the dot content clamped to the constraints, but never smaller than the
        // selected mark.
        val width = maxOf(firstPlaceable.width, minOf(x1, constraints.maxWidth))
        val height = maxOf(firstPlaceable.height, minOf(y1, constraints.maxHeight))
        val left = 0
        val top = 0
        // The dots in a row; the selected one over them at the page's centre, moved toward the
        // next page by the pager's offset fraction (PlacementLambda).
        return layout(width, height, placementBlock = PlacementLambda(animatable, placeables, firstPlaceable, horizontal, indicators, enabled, Ref.IntRef().apply { element = width }, scope, Ref.IntRef().apply { element = height }, spacePx, progressState, totalState))
    }
}
