package pelnoRia

import androidx.navigation.NavHostController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import pendingnav.PendingNavHolder

/**
 * Collects PendingNavHolder.pendingRequest and hands each value to NavEventCollector kind 0, the
 * pending-request branch.
 */
class NavHostCollectCoroutine(
    navHostController: NavHostController
) {
    @JvmField
    val navController: NavHostController = navHostController

    /**
     * Suspends for as long as the flow is collected, so it returns only when the caller is
     * cancelled.
     */
    suspend operator fun invoke() {
        val flow: Flow<Any?> = PendingNavHolder.pendingRequest
        val dispatchedFlow = flow.flowOn(Dispatchers.Main)
        val collector = NavEventCollector(navController, 0)
        dispatchedFlow.collect(collector)
    }
}
