/*
 * Wraps a placement step as a function that passes its scope and the stored placeables to the
 * measurer.
 */
package app.premium.subscribe

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

 class PlacementLambda(val measurer: Measurer, val placeables: List<Placeable>) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.II1IlLi1iL(scope, placeables)
    }
}
