/*
 * Wraps a ConstraintLayout Measurer as a placement lambda, so invoking it inside a PlacementScope
 * places the given measurables through the measurer's performLayout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package ValneLix

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class MeasurerPlacement(private val measurer: Measurer, private val items: List<Measurable>) :
    Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(items) }
    }
}
