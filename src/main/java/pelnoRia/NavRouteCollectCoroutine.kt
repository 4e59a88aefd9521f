package pelnoRia

import androidx.navigation.NavHostController
import app.deeplink.DeepLinkHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Collects DeepLinkHandler.deepLinkChannel and hands each value to NavEventCollector kind 1, the
 * deep-link branch.
 */
class NavRouteCollectCoroutine(
    navHostController: NavHostController
) {
    @JvmField
    val navController: NavHostController = navHostController

    suspend operator fun invoke() {
        val flow: Flow<Any?> = DeepLinkHandler.deepLinkChannel
        // The flow is wrapped with the main dispatcher before it is collected.
        val dispatchedFlow = flow.flowOn(Dispatchers.Main)
        val collector = NavEventCollector(navController, 1)
        dispatchedFlow.collect(collector)
    }
}
