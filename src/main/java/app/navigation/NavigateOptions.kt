/*
 * Turns a PopToNavigation request into NavController.navigate options. Because it is a
 * (NavOptionsBuilder) -> Unit, it can be passed as the builder block, and controller is read only
 * to resolve the start destination's id.
 */
package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

/** Options of a [PopToNavigation] request applied to the controller's navigate call. */
class NavigateOptions(
    private val mode: Int,
    private val request: PopToNavigation,
    private val controller: NavController
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = request.isSingleTop
        builder.restoreState = request.restoreState
        // An explicit popUpToRoute wins; popUpToStart is read only when popUpToRoute is null.
        if (request.popUpToRoute != null) {
            builder.popUpTo(request.popUpToRoute, PopUpToAction(request, 0))
        } else if (request.popUpToStart) {
            builder.popUpTo(controller.graph.findStartDestination().id, PopUpToAction(request, 1))
        }
    }
}
