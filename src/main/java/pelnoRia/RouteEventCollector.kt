/*
 * Turns each non-null BottomNavTab into a PopToNavigation command for its route, offers it to the
 * home navigator's channel, then clears pendingTab; null values are ignored.
 */
package pelnoRia

import app.navigation.PopToNavigation
import app.ui.bottomnav.BottomNavTab
import app.ui.bottomnav.LayoutCompose
import kotlinx.coroutines.flow.FlowCollector
import pendingnav.PendingNavHolder

class RouteEventCollector : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val bottomNavTab = value as BottomNavTab?
        if (bottomNavTab != null) {
            // The home tabs' navigator
            val navigator = LayoutCompose.DEFAULT
            val route: String = bottomNavTab.route
            val command = PopToNavigation(route, null, true, false, true, true, true)
            val channel = navigator.elements
            // Only send while the channel still accepts commands
            if (channel != null && !channel.isClosedForSend) {
                // trySend never suspends: if the channel is full the command is dropped, yet
                // pendingTab is still cleared below.
                channel.trySend(command)
            }
            PendingNavHolder.pendingTab.value = null
        }
    }

    companion object {
        @JvmField
        val INSTANCE = RouteEventCollector()
    }
}
