package pelnoRia

import androidx.navigation.NavHostController
import basecontinuation.SuspendLambda
import continuationholder.Continuation2
import coroutine.jobs.CategoryRepository
import coroutine.jobs.CoroutineScope
import app.deeplink.DeepLinkHandler
import flows.FlowUtils
import intrinsics.CoroutineSingletons
import uidispatch.UiDispatcher

/**
 * Collects DeepLinkHandler.deepLinkAction and hands each value to NavEventCollector kind 1, the
 * deep-link branch.
 */
class NavRouteCollectCoroutine(
    navHostController: NavHostController,
    continuation: Continuation2<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    @JvmField
    val navController: NavHostController = navHostController

    /**
     * Only the controller is carried into the new instance. The scope argument is not kept.
     */
    override fun create(value: Any?, continuation: Continuation2<Any?>?): Continuation2<Any?> {
        return NavRouteCollectCoroutine(navController, continuation)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope?, p2 as Continuation2<Any?>?) as NavRouteCollectCoroutine)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(obj: Any?): Any? {
        val suspendedRetryRequest = CoroutineSingletons.COROUTINE_SUSPENDED
        // Label 0 starts collection. Label 1 is reached only when a suspended collection
        // completes.
        when (label) {
            0 -> {
                com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(obj)
                val flow = FlowUtils.asFlow(DeepLinkHandler.deepLinkAction)
                val dispatcher = CategoryRepository.dispatcher
                // The flow is wrapped with UiDispatcher.INSTANCE before it is collected.
                val dispatchedFlow = FlowUtils.flowOn(flow, UiDispatcher.INSTANCE)
                val collector = NavEventCollector(navController, 1)
                // label is set before collect so that resumption lands in branch 1 and does not
                // start a second collection.
                label = 1
                if (dispatchedFlow.collect(collector, this) === suspendedRetryRequest) {
                    return suspendedRetryRequest
                }
            }
            1 -> com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(obj)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
