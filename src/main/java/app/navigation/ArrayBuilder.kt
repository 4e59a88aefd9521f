package app.navigation

import androidx.compose.runtime.Composable
import kotlinx.coroutines.channels.Channel

/**
 * Navigator: requests go through [elements] to the NavHost that collects them (NavHostEffect).
 * The channel lives from its lifecycle owner's onCreate to its onDestroy (LifecycleObserverAdapter).
 */
open class ArrayBuilder(val id: Int) {
    /** Hash code of the lifecycle owner that opened the channel. */
    var size: Int = 0

    /** True once that owner was destroyed. */
    var arrayShared: Boolean = false

    var elements: Channel<NavigateRequest>? = null

    fun initChannel() {
        if (elements == null) {
            elements = Channel(Channel.UNLIMITED)
        }
    }

    fun navigate(
        route: String,
        popUpToRoute: String? = null,
        inclusive: Boolean = false,
        isSingleTop: Boolean = false
    ) {
        elements?.trySend(PopToNavigation(route, popUpToRoute, inclusive, false, isSingleTop, false, false))
    }

    fun popBackStack(route: String? = null, inclusive: Boolean = false) {
        elements?.trySend(BackRoute(route, inclusive))
    }

    /** Screen content of a navigator that is also a screen; none by default. */
    @Composable
    open fun Content() {
    }
}
