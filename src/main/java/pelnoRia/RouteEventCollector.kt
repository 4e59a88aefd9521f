package pelnoRia

import app.ui.bottomnav.BottomNavTab
import bottomnav.TabNavigator
import commands.CommandChannel
import continuationholder.Continuation2
import flows.FlowCollector
import pendingnav.PendingNavHolder
import routes.NavCommand
import routes.Navigator

/**
 * Turns each non-null emitted tab into a navigation command for that tab's route.
 */
class RouteEventCollector : FlowCollector {

    override fun emit(value: Any?, continuation: Continuation2<Any?>?): Any? {
        val bottomNavTab = value as BottomNavTab?
        if (bottomNavTab != null) {
            val navigator: Navigator = TabNavigator.DEFAULT
            val route: String = bottomNavTab.route
            val command = NavCommand(route, null, true, false, true, true, true)
            // A missing or closed channel drops the command, but pendingTab is still cleared.
            val channel = navigator.channel as CommandChannel?
            // Only send while the channel still accepts commands
            if (channel != null && !channel.isClosed()) {
                channel.post(command)
            }
            // A null value skips this, so pendingTab is left untouched.
            PendingNavHolder.pendingTab.clear(null)
        }
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = RouteEventCollector()
    }
}
