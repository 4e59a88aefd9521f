/*
 * Places already measured children inside a layout. The first child sits against the bottom edge
 * of the maximum height, each later child sits directly above the one before, and all of them sit
 * at x zero.
 */
package app.debug2

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class BottomUpPlacement(
    val constraints: Constraints,
    val placeables: List<Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // Stacks the placeables upwards, starting from the bottom edge
        var itemOffset = constraints.maxHeight
        for (placeable in placeables) {
            // Subtracting before placing puts each child's bottom at the previous top; for
            // example, maxHeight 100 with heights 30 and 20 gives y 70 and then 50. The offsets go
            // negative once the total height exceeds maxHeight.
            itemOffset -= placeable.height
            with(scope) { placeable.placeRelative(0, itemOffset) }
        }
    }
}
