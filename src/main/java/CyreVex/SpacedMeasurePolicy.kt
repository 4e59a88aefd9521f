/*
 * Stacks the first two children in a box filling the incoming max size, with the first at the top
 * and the second pushed down by a start offset. Missing offsets fall back to the first child's
 * measured height, and the end offset is written negated into the shared pager state on every
 * placement pass.
 */
package CyreVex

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

internal class SpacedMeasurePolicy(
    val startOffset: Int?,
    val endOffset: Int?,
    val offsetState: PagerState2
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val containerWidth = constraints.maxWidth
        val containerHeight = constraints.maxHeight

        return layout(containerWidth, containerHeight) {
            val placeable0 = measurables[0].measure(constraints.copy())
            placeable0.place(0, 0)
            val offset1 = startOffset ?: placeable0.height
            val offset2 = endOffset ?: offset1
            // This runs inside the placement block, so the state changes on each layout and not
            // only on measure.
            offsetState.pageCount = -offset2

            // For example, a start of 100, an end of 40 and a max height of 800 give the second
            // child a max height of 740, placed at y = 100.
            val offset = offset1 - offset2
            // The second child's max height is adjusted by the offset difference unless it would fall below the minimum height
            val offsetHeight = if (containerHeight - offset >= constraints.minHeight) {
                containerHeight - offset
            } else constraints.maxHeight
            val placeable1 = measurables[1].measure(constraints.copy(maxHeight = offsetHeight))
            placeable1.place(0, offset1, 0f)
        }
    }
}
