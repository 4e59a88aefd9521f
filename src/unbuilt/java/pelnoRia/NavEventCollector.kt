package pelnoRia

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import attributes.ColorAttributeRepository
import com.melnelia.mandalacolor.bean.ColorBean
import com.melnelia.mandalacolor.cache.db.entity.ColorAttributeEntity
import com.melnelia.mandalacolor.model.LibraryData
import continuationholder.Continuation2
import app.deeplink.DeepLinkHandler
import flows.FlowCollector
import pendingnav.PendingNavHolder
import routes.Navigator
import routes.Screen

/**
 * Kind 0 serves PendingNavHolder requests and any other kind serves deep-link actions. Both apply
 * the same navigation rules.
 */
class NavEventCollector(navHostController: NavHostController, i: Int) : FlowCollector {
    @JvmField
    val kind: Int = i

    @JvmField
    val navController: NavHostController = navHostController

    override fun emit(value: Any?, continuation: Continuation2<Any?>?): Any? {
        val controller: NavController = navController
        when (kind) {
            0 -> {
                // A null value is ignored and leaves the pending request and bean as they are.
                val popToNavigation: Screen? = value as PopToNavigation?
                if (popToNavigation != null) {
                    val entry: NavBackStackEntry? = controller.currentBackStackEntry
                    val destination: NavDestination? = entry?.destination
                    // route is null when there is no current back stack entry.
                    val route: String? = destination?.route
                    val home: Screen = HomeScreen.DEFAULT
                    // Nothing to do when already on the home screen or on the requested one
                    if (route == home.route || route == popToNavigation.route) {
                        PendingNavHolder.pendingRequest.clear(null)
                        PendingNavHolder.pendingBean = null
                        return Unit
                    }
                    val equals = popToNavigation == home
                    val navigator = AppNavigator.DEFAULT
                    // Targets other than home and NavigateTarget.DEFAULT are opened by route.
                    // Those two open the pending bean's library data instead.
                    if (!equals && popToNavigation != NavigateTarget.DEFAULT) {
                        Navigator.navigateWithDefaults(navigator, popToNavigation.route, null, true, false, 122)
                    } else {
                        val bean: ColorBean? = PendingNavHolder.pendingBean
                        val data: LibraryData? = if (bean == null) {
                            null
                        } else {
                            val repository = ColorAttributeRepository.INSTANCE
                            // entity may be null. LibraryData is still built from the bean alone.
                            val entity: ColorAttributeEntity? = ColorAttributeRepository.findByPaintId(bean.paintId)
                            LibraryData(bean.paintId, bean, entity)
                        }
                        // With no pending bean nothing is opened, but the request is still cleared
                        // below.
                        if (data != null) {
                            navigator.resetProgress(PendingNavHolder.ROUTE, data, true)
                        }
                    }
                    // Every non-null value ends with the request and bean cleared, whichever path
                    // ran.
                    PendingNavHolder.pendingRequest.clear(null)
                    PendingNavHolder.pendingBean = null
                }
                return Unit
            }
            else -> {
                // Same rules as kind 0, but the bean comes from DeepLinkHandler.selectedColor.
                // Only deepLinkAction is cleared; selectedColor is left set.
                val popToNavigation: Screen? = value as PopToNavigation?
                if (popToNavigation != null) {
                    val entry: NavBackStackEntry? = controller.currentBackStackEntry
                    val destination: NavDestination? = entry?.destination
                    val route: String? = destination?.route
                    val home: Screen = HomeScreen.DEFAULT
                    // Nothing to do when already on the home screen or on the requested one
                    if (route == home.route || route == popToNavigation.route) {
                        DeepLinkHandler.deepLinkAction.clear(null)
                        return Unit
                    }
                    val equals = popToNavigation == home
                    val navigator = AppNavigator.DEFAULT
                    if (!equals && popToNavigation != NavigateTarget.DEFAULT) {
                        Navigator.navigateWithDefaults(navigator, popToNavigation.route, null, true, false, 122)
                    } else {
                        val bean: ColorBean? = DeepLinkHandler.selectedColor
                        val data: LibraryData? = if (bean == null) {
                            null
                        } else {
                            val repository = ColorAttributeRepository.INSTANCE
                            val entity: ColorAttributeEntity? = ColorAttributeRepository.findByPaintId(bean.paintId)
                            LibraryData(bean.paintId, bean, entity)
                        }
                        if (data != null) {
                            navigator.resetProgress(DeepLinkHandler.ROUTE, data, true)
                        }
                    }
                    DeepLinkHandler.deepLinkAction.clear(null)
                }
                return Unit
            }
        }
    }
}
