/*
 * Adapts a constraint layout Measurer into a placement callback that, when invoked, runs
 * performLayout for the given measurables.
 */
package app.layout.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class PlacementLambda(val measurer: Measurer, val placeables: List<Measurable>) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) { with(measurer) { scope.performLayout(placeables) }
    }
}
