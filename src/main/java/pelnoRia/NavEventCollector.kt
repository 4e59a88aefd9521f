package pelnoRia

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import app.color.cache.ColorRepository
import app.deeplink.DeepLinkHandler
import app.navigation.RouteTemplate as Screen
import com.melnelia.mandalacolor.bean.ColorBean
import com.melnelia.mandalacolor.cache.db.entity.ColorAttributeEntity
import com.melnelia.mandalacolor.model.LibraryData
import kotlinx.coroutines.flow.FlowCollector
import pendingnav.PendingNavHolder

/**
 * Kind 0 serves PendingNavHolder requests and any other kind serves deep-link actions. Both apply
 * the same navigation rules.
 */
class NavEventCollector(navHostController: NavHostController, i: Int) : FlowCollector<Any?> {
    @JvmField
    val kind: Int = i

    @JvmField
    val navController: NavHostController = navHostController

    override suspend fun emit(value: Any?) {
        val controller: NavController = navController
        when (kind) {
            0 -> {
                // A null value is ignored and leaves the pending request and bean as they are.
                val popToNavigation: Screen? = value as Screen?
                if (popToNavigation != null) {
                    val entry: NavBackStackEntry? = controller.currentBackStackEntry
                    val destination: NavDestination? = entry?.destination
                    // route is null when there is no current back stack entry.
                    val route: String? = destination?.route
                    // The completed page (not the home shell, from which a tapped push opens its picture): like the
                    // colouring page, a request for it opens the pending bean.
                    val home: Screen = LayoutCompose.COMPLETED
                    // Nothing to do when already on the completed page or on the requested one
                    if (route == home.route || route == popToNavigation.route) {
                        PendingNavHolder.pendingRequest.value = null
                        PendingNavHolder.pendingBean = null
                        return
                    }
                    val equals = popToNavigation == home
                    val navigator = ColorDetailScreen
                    // Targets other than home and the coloring page are opened by route.
                    // Those two open the pending bean's library data instead.
                    if (!equals && popToNavigation != ConstraintSetDsl.COLORING) {
                        navigator.navigate(popToNavigation.route, null, true, false)
                    } else {
                        val bean: ColorBean? = PendingNavHolder.pendingBean
                        val data: LibraryData? = if (bean == null) {
                            null
                        } else {
                            // The stored progress of the picture, created empty when there is none.
                            val entity: ColorAttributeEntity = ColorRepository.getOrCreateEntity(bean.paintId)
                            LibraryData(bean.paintId, bean, entity)
                        }
                        // With no pending bean nothing is opened, but the request is still cleared
                        // below.
                        if (data != null) {
                            navigator.selectColor(PendingNavHolder.ROUTE, data, true)
                        }
                    }
                    // Every non-null value ends with the request and bean cleared, whichever path
                    // ran.
                    PendingNavHolder.pendingRequest.value = null
                    PendingNavHolder.pendingBean = null
                }
                return
            }
            else -> {
                // Same rules as kind 0, but the bean comes from DeepLinkHandler.selectedColor.
                // Only the deep-link event is cleared; selectedColor is left set.
                val popToNavigation: Screen? = value as Screen?
                if (popToNavigation != null) {
                    val entry: NavBackStackEntry? = controller.currentBackStackEntry
                    val destination: NavDestination? = entry?.destination
                    val route: String? = destination?.route
                    val home: Screen = GridRepository.HOME
                    // A link opens only from the home screen, never over the requested page itself.
                    if (route != home.route || route == popToNavigation.route) {
                        DeepLinkHandler.deepLinkChannel.resetReplayCache()
                        return
                    }
                    val equals = popToNavigation == home
                    val navigator = ColorDetailScreen
                    if (!equals && popToNavigation != ConstraintSetDsl.COLORING) {
                        navigator.navigate(popToNavigation.route, null, true, false)
                    } else {
                        val bean: ColorBean? = DeepLinkHandler.selectedColor
                        val data: LibraryData? = if (bean == null) {
                            null
                        } else {
                            val entity: ColorAttributeEntity = ColorRepository.getOrCreateEntity(bean.paintId)
                            LibraryData(bean.paintId, bean, entity)
                        }
                        if (data != null) {
                            navigator.selectColor(DeepLinkHandler.deepLinkSource, data, true)
                        }
                    }
                    DeepLinkHandler.deepLinkChannel.resetReplayCache()
                }
                return
            }
        }
    }
}
