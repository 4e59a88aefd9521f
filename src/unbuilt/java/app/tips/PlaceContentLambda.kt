/*
 * Placement callback that, when run in a placement scope, passes that scope and the stored
 * placeables to the Measurer.
 */
package app.tips

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class PlaceContentLambda(
    @JvmField val measurer: Measurer,
    @JvmField val placeables: List<Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.II1IlLi1iL(
            scope,
            placeables
        )
    }
}
