/*
 * A layout policy that measures every child with the parent's constraints unchanged, reverses the
 * child order, and takes the full maximum width and height. Child positions are left to
 * BottomUpPlacement.
 */
package app.debug2

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object StackMeasurePolicy : MeasurePolicy {
    // 实现测量策略
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // 测量每个可测量对象
        val placeables = measurables.map { measurable ->
            measurable.measure(constraints)
        }
        // Children [A, B, C] become [C, B, A] before they are handed to the placement block.
        val orderedPlaceables = placeables.reversed()

        return layout(constraints.maxWidth, constraints.maxHeight, placementBlock = BottomUpPlacement(constraints, orderedPlaceables))

    }

}
