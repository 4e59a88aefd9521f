/*
 * Collects PendingNavHolder.pendingTab, with upstream work moved to the main dispatcher, and
 * passes each value to the shared RouteEventCollector instance.
 */
package pelnoRia

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import pendingnav.PendingNavHolder

class NavRouteLauncherCoroutine {

    suspend operator fun invoke() {
        val flow: Flow<Any?> = PendingNavHolder.pendingTab
        val dispatchedFlow = flow.flowOn(Dispatchers.Main)
        val collector = RouteEventCollector.INSTANCE
        dispatchedFlow.collect(collector)
    }
}
