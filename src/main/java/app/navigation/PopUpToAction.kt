package app.navigation

import androidx.navigation.PopUpToBuilder

class PopUpToAction(
    private val source: NavigationCommand,
    private val mode: Int
) : (PopUpToBuilder) -> Unit {
    override fun invoke(it: PopUpToBuilder) {
        // Both modes cast source to PopToNavigation and copy inclusive and saveState identically.
        when (mode) {
            0 -> {
                val config = source as PopToNavigation
                it.i1lLLiILI = config.inclusive
                it.i1iL1ILlll1lL = config.saveState
            }
            else -> {
                val config = source as PopToNavigation
                it.i1lLLiILI = config.inclusive
                it.i1iL1ILlll1lL = config.saveState
            }
        }
    }
}
