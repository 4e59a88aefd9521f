/*
 * Turns a constraint-layout Measurer and its measurables into a placement callback; the
 * suppressions permit calling the library's internal performLayout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.colordetail3

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class DetailScreen(private val measurer: Measurer, private val measurables: List<Measurable>) :
    (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            // performLayout is an extension on PlacementScope declared inside Measurer, so it
            // needs with(measurer) in scope.
            scope.performLayout(measurables)
        }
    }
}
