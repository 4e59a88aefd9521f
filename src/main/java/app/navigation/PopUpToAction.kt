/*
 * Serves as the popUpTo configuration block, copying inclusive and saveState from the request onto
 * the PopUpToBuilder in every mode. If the request is not a PopToNavigation, the cast throws
 * ClassCastException.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

class PopUpToAction(
    private val source: NavigateRequest,
    private val mode: Int
) : (PopUpToBuilder) -> Unit {
    override fun invoke(it: PopUpToBuilder) {
        when (mode) {
            0 -> {
                val config = source as PopToNavigation
                it.inclusive = config.inclusive
                it.saveState = config.saveState
            }
            else -> {
                val config = source as PopToNavigation
                it.inclusive = config.inclusive
                it.saveState = config.saveState
            }
        }
    }
}
