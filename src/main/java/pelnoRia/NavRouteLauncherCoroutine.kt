package pelnoRia

import basecontinuation.SuspendLambda
import continuationholder.Continuation2
import coroutine.jobs.CategoryRepository
import coroutine.jobs.CoroutineScope
import flows.FlowUtils
import intrinsics.CoroutineSingletons
import pendingnav.PendingNavHolder
import uidispatch.UiDispatcher

/**
 * Collects PendingNavHolder.pendingTab and routes each tab through RouteEventCollector.INSTANCE.
 * No controller is needed because that collector posts to TabNavigator.DEFAULT.
 */
class NavRouteLauncherCoroutine(
    i: Int,
    continuation: Continuation2<Any?>?
) : SuspendLambda(i, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    /**
     * New instances always get arity 2, whatever i this instance was built with.
     */
    override fun create(value: Any?, continuation: Continuation2<Any?>?): Continuation2<Any?> {
        return NavRouteLauncherCoroutine(2, continuation)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope?, p2 as Continuation2<Any?>?) as NavRouteLauncherCoroutine)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(obj: Any?): Any? {
        val suspendedRetryRequest = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(obj)
                val flow = FlowUtils.asFlow(PendingNavHolder.pendingTab)
                val dispatcher = CategoryRepository.dispatcher
                val dispatchedFlow = FlowUtils.flowOn(flow, UiDispatcher.INSTANCE)
                val collector = RouteEventCollector.INSTANCE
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
