/*
 * Sends a PopToNavigation request for the Library tab route into the default LayoutCompose
 * holder's elements; nothing is sent when elements is null.
 */
package ValneLix

import app.ui.bottomnav.BottomNavTab
import app.navigation.PopToNavigation
import app.ui.bottomnav.LayoutCompose

object NavigateToLibraryAction : () -> Unit {
    // Navigate to Library tab
    override fun invoke() {
        val holder = LayoutCompose.DEFAULT
        val route = BottomNavTab.Library.route
        val request = PopToNavigation(route, null, true, false, true, true, true)
        with(holder) { elements?.trySend(request) }
    }
}
